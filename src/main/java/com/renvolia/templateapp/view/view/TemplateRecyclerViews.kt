package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.model.contacts.Contact
import com.renvolia.templateapp.view.adapter.apps.OtherAppsAdapter
import com.renvolia.templateapp.view.adapter.tracks.TracksAdapter
import contacts.ContactsAdapter
import kotlin.math.roundToInt
import stations.StationsAdapter

/**
 * A vertical list that the template's binding adapters fill, pad for the play bar and clean up.
 */
open class TemplateRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context)
    }

    /** Drops the adapter, and with it the rows. */
    fun cleanUp() {
        adapter = null
    }

    /** Bottom padding of the play bar's height, so the last row can scroll clear of the bar. */
    fun applyPaddingForPlayBar() {
        setPadding(paddingLeft, paddingTop, paddingRight, context.resources.getDimension(R.dimen.play_bar_height).roundToInt())
        clipToPadding = false
        clipChildren = false
    }

    /** Shows [noEntriesDrawableRes] over the list while [items] is empty, and nothing otherwise. */
    open fun handleEmptyState(items: List<*>, noEntriesDrawableRes: Int? = null) {
        foreground = noEntriesDrawableRes?.takeIf { items.isEmpty() }?.let { ContextCompat.getDrawable(context, it) }
    }
}

/** The stations list. */
class StationsRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs) {
    fun setStationsAdapter(stationsAdapter: StationsAdapter) {
        adapter = stationsAdapter
    }
}

/** The areas list. */
class AreasRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs)

/** The catch-up episodes list. */
class CatchupItemRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs)

/** The on-demand items list, with an empty state. */
class EmptyStateODItemRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs) {
    /** The empty state of a channel's items. */
    fun handleEmptyState(items: List<*>, channel: Startup.Station.Feed?, feature: Startup.Station.Feature, noEntriesDrawableRes: Int?) =
        handleEmptyState(items, noEntriesDrawableRes)
}

/** The on-demand items list. */
class ODItemRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs)

/** The contacts list. */
class ContactsRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs) {
    var contactsAdapter: ContactsAdapter?
        get() = adapter as? ContactsAdapter
        set(value) {
            adapter = value
        }
}

/** The other apps list. */
class OtherAppsRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs) {
    fun setOtherAppsAdapter(otherAppsAdapter: OtherAppsAdapter) {
        adapter = otherAppsAdapter
    }
}

/** The web links list. */
class WebDetailItemRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs)

/** The favourite tracks list, with an empty state: its own placeholder where none is given. */
class EmptyStateFavouriteTrackItemsRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs) {
    override fun handleEmptyState(items: List<*>, noEntriesDrawableRes: Int?) =
        super.handleEmptyState(items, noEntriesDrawableRes ?: R.drawable.favourite_tracks_empty)
}

/** The tracks list. */
class TrackItemsRecyclerView(context: Context, attrs: AttributeSet? = null) : TemplateRecyclerView(context, attrs) {
    val tracksAdapter: TracksAdapter?
        get() = adapter as? TracksAdapter
}
