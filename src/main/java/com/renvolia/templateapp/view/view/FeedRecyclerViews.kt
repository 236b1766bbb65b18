package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.search.SearchAdapter

/** A list with an empty state for a feed's or a feature's items. */
open class EmptyStateFeedRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs) {

    fun handleEmptyState(items: List<Any?>, feed: Startup.Station.Feed?, noEntriesDrawableRes: Int?) =
        handleEmptyState(items, noEntriesDrawableRes)

    fun handleEmptyState(items: List<Any?>, feature: Startup.Station.Feature, noEntriesDrawableRes: Int?) =
        handleEmptyState(items, noEntriesDrawableRes)
}

/** A list of a feed's news items. */
class NewsFeedItemsRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs)

/** A list of a feed's news items with an empty state. */
class EmptyStateNewsFeedItemsRecyclerView(context: Context, attrs: AttributeSet? = null) : EmptyStateFeedRecyclerView(context, attrs)

/** A list of social posts. */
class SocialItemRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs)

/** A list of social posts with an empty state. */
class EmptyStateSocialItemRecyclerView(context: Context, attrs: AttributeSet? = null) : EmptyStateFeedRecyclerView(context, attrs)

/** A list of YouTube videos. */
class YouTubeItemRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs)

/** A list of YouTube videos with an empty state. */
class EmptyStateYTItemRecyclerView(context: Context, attrs: AttributeSet? = null) : EmptyStateFeedRecyclerView(context, attrs)

/** The home screen's belt of features. */
class ContentBeltRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs) {
    fun setContentBeltAdapter(beltAdapter: RecyclerView.Adapter<*>) {
        adapter = beltAdapter
    }
}

/** The belt of one feature's items; its binding sets the layout manager. */
class ContentBeltItemRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs) {
    fun setContentBeltAdapter(beltAdapter: ContentFeatureBeltAdapter, lifecycleOwner: LifecycleOwner) {
        adapter = beltAdapter
    }
}

/** The search list. */
class SearchRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs) {
    var searchListAdapter: SearchAdapter?
        get() = adapter as SearchAdapter?
        set(value) {
            adapter = value
        }
}
