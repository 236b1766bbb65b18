package com.renvolia.templateapp.core.schedule

/**
 * A programme in the station's schedule.
 */
class Episode(val title: String)
