/*
 * Binds a LiveData-backed list of favourite tracks to an empty-state recycler view and keeps it
 * current. The feature's layout picks a two-column grid or a vertical list. The initial list comes
 * from the current LiveData value, and later emissions go through updateTracks. The Disposable
 * given to the callback removes that observer and runs cleanUp. Each call registers its own
 * observer, and only its own Disposable removes it.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.model.favourite.tracks.FavouriteTrack
import com.renvolia.templateapp.view.adapter.favouritetracks.FavouriteTracksAdapter
import disposable.Disposable
import com.renvolia.templateapp.core.list.ListSource

/**
 * Pushes the new list to the adapter first, then updates the empty state from the same list, so
 * both always reflect one emission.
 */
private fun updateTracks(adapter: FavouriteTracksAdapter, recyclerView: EmptyStateFavouriteTrackItemsRecyclerView, items: List<FavouriteTrack>) {
    adapter.updateList(items)
    recyclerView.handleEmptyState(items)
}

@BindingAdapter(
    value = [
        "feature",
        "favouriteTracks",
        "lifecycleOwner",
        "callback",
        "addPlayBarPadding"
    ],
    requireAll = true
)
public fun EmptyStateFavouriteTrackItemsRecyclerView.setTracks(
    feature: Startup.Station.Feature?,
    favouriteTracks: ListSource<List<FavouriteTrack>>?,
    lifecycleOwner: LifecycleOwner?,
    callback: FavouriteTracksCallback?,
    addPlayBarPadding: Boolean
) {

    // Any of these three being null leaves the view untouched.
    lifecycleOwner ?: return
    feature ?: return
    favouriteTracks ?: return

    var liveDataObserver: Observer<List<FavouriteTrack>>? = null

    // THEME_TWO and THEME_THREE get two grid columns; every other layout, including null, gets a
    // vertical list.
    layoutManager = when (feature.layout) {
        Startup.LayoutType.THEME_TWO,
        Startup.LayoutType.THEME_THREE -> GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        else -> LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    // If the LiveData has no value yet, the view starts empty and shows its empty state until the
    // first emission.
    val tracks = favouriteTracks.data?.value ?: listOf()
    handleEmptyState(tracks)
    // A null feature layout is passed to the adapter as THEME_ONE, which matches the linear
    // manager chosen above.
    val favouriteTracksAdapter = FavouriteTracksAdapter(
        context = context,
        lifecycleOwner = lifecycleOwner,
        layoutType = feature.layout ?: Startup.LayoutType.THEME_ONE,
        strings = LanguagesFeedRepo.strings,
        items = tracks,
        feature = feature,
        listener = callback
    )

    // The lambda captures this specific adapter, so an emission updates the adapter built in this
    // call, even if a later binding has replaced it.
    liveDataObserver = Observer { favouriteTracks -> updateTracks(favouriteTracksAdapter, this, favouriteTracks) }
    // Tied to the lifecycle owner. The observer stays registered until it is destroyed or
    // dispose removes it.
    favouriteTracks.data?.observe(lifecycleOwner, liveDataObserver)

    adapter = favouriteTracksAdapter

    if (addPlayBarPadding) applyPaddingForPlayBar()

    callback?.acquire(object : Disposable {
        override fun dispose() {
            // The observer is removed before cleanUp runs, so no emission can reach the adapter
            // while cleanup is under way.
            liveDataObserver?.let { favouriteTracks.data?.removeObserver(it) }
            cleanUp()
        }
    })
}
