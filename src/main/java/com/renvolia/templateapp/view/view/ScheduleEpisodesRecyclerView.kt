package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet

/**
 * A vertical list of schedule episodes.
 */
class ScheduleEpisodesRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs)

/**
 * A schedule episode list that shows a drawable in place of an empty list.
 */
class EmptyStateScheduleEpisodesRecyclerView(context: Context, attrs: AttributeSet? = null) : EmptyStateFeedRecyclerView(context, attrs)
