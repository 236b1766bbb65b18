package com.renvolia.templateapp.view.adapter.schedule

/**
 * How many days the schedule pages through: today and the six after it, or a week either side of
 * today.
 */
enum class ScheduleFormat { SEVEN_DAY, FOURTEEN_DAY }
