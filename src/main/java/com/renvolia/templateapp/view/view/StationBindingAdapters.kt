/*
 * Installs a StationsAdapter on the stations list when a lifecycle owner exists, treating a null
 * list as empty. Bottom padding and disposal setup run even without an owner.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.startup.Startup
import disposable.Disposable
import kotlin.math.roundToInt
import stations.StationsAdapter

@BindingAdapter(requireAll = true, value = ["stations", "lifecycleOwner", "callback", "addPlayBarPadding"])
fun StationsRecyclerView.setStations(
    stations: List<Startup.Station>?,
    lifecycleOwner: LifecycleOwner?,
    callback: StationsCallbacks?,
    addPlayBarPadding: Boolean
) {
    lifecycleOwner?.let {
        setStationsAdapter(
            StationsAdapter(
                context = context,
                lifecycleOwner = lifecycleOwner,
                stations = stations ?: emptyList(),
                callback = callback
            )
        )
    }
    // Pads the bottom by the play bar height, rounded to whole pixels, and turns off clipping so
    // rows scroll under the bar instead of stopping above it.
    if (addPlayBarPadding) {
        val playbarHeight = context.resources.getDimension(R.dimen.play_bar_height)
        setPadding(paddingLeft, paddingTop, paddingRight, playbarHeight.roundToInt())
        clipToPadding = false
        clipChildren = false
    }
    callback?.acquire(object : Disposable {
        override fun dispose() {
            cleanUp()
        }
    })
}
