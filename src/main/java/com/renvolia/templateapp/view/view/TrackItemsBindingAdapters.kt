/*
 * Binds a live track list to a TrackItemsRecyclerView once a lifecycle owner, the feature and the
 * track source are all present. The feature's layout picks either a two-column grid or a plain
 * vertical list. A TracksAdapter then starts from the source's current value, and an observer
 * pushes later values to it through updateTracks. Padding for the play bar is optional, and
 * disposal through the callback removes the observer and calls cleanUp.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.view.adapter.tracks.TracksAdapter
import com.renvolia.templateapp.core.list.ListSource
import disposable.Disposable
import kotlin.math.roundToInt

/**
 * A null list clears the adapter rather than being skipped.
 */
private fun updateTracks(
    tracksAdapter: TracksAdapter,
    newTracks: List<NowPlaying>?
) {
    tracksAdapter.updateList(newTracks ?: emptyList())
}

@BindingAdapter(requireAll = true, value = ["feature", "tracks", "lifecycleOwner", "callback", "addPlayBarPadding"])
fun TrackItemsRecyclerView.setTracks(
    feature: Startup.Station.Feature?,
    tracks: ListSource<List<NowPlaying>>?,
    lifecycleOwner: LifecycleOwner?,
    callback: TracksCallbacks?,
    addPlayBarPadding: Boolean
) {
    lifecycleOwner?.let { owner ->
        if (feature != null && tracks != null) {


            layoutManager = if (feature.layout == Startup.LayoutType.THEME_TWO || feature.layout == Startup.LayoutType.THEME_THREE) {
                val gridLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Each position spans 1 or 2 of the 2 columns; with no adapter known,
                        // every row takes the full width of 2.
                        return tracksAdapter?.getSpanSize(position) ?: 2
                    }
                }
                gridLayoutManager
            } else {
                LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
            }

            var tracksObserver: Observer<List<NowPlaying>>? = null

            TracksAdapter(
                context = context,
                lifecycleOwner = owner,
                layoutType = feature.layout ?: Startup.LayoutType.THEME_ONE,
                strings = LanguagesFeedRepo.strings,
                tracks = tracks.data?.value ?: emptyList(),
                feature = feature,
                callback = callback
            ).apply {
                tracksObserver = Observer<List<NowPlaying>> {
                    // Once a later binding has replaced this adapter, the observer removes itself.
                    if (this@setTracks.adapter === this@apply) updateTracks(this@apply, it)
                    else tracks.data?.removeObserver(tracksObserver!!)
                }
                // The adapter must be set before observing. If the owner is active, observe
                // delivers the current value at once, and the identity check in the observer would
                // otherwise see the old adapter and remove itself.
                setAdapter(this)
                // Tied to the lifecycle owner, so the observer goes when it is destroyed even if no
                // callback disposes it; the dispose call below removes it sooner.
                tracks.data?.observe(owner, tracksObserver!!)
            }

            // Bottom padding equal to the play bar height, with clipping off, lets the last rows
            // scroll clear of the bar.
            if (addPlayBarPadding) {
                val playbarHeight =
                    context.resources.getDimension(R.dimen.play_bar_height)
                setPadding(paddingLeft, paddingTop, paddingRight, playbarHeight.roundToInt())
                clipToPadding = false
                clipChildren = false
            }

            callback?.acquire(object : Disposable {
                override fun dispose() {
                    tracksObserver?.let { tracks.data?.removeObserver(it) }
                    cleanUp()
                }
            })
        }
    }
}
