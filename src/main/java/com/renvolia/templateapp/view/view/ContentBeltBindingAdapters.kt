/*
 * Binds a live feature list to a ContentBeltRecyclerView, and does nothing when no lifecycle owner
 * is given. A ContentBeltAdapter is built from the list's current value plus the current station
 * home layout and style. An observer then passes each later value to the adapter's updateList
 * through updateContentBelt. Teardown goes to the callback as a Disposable, which removes that
 * observer and calls cleanUp.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.home.contentbelt.ContentBeltAdapter
import com.renvolia.templateapp.core.list.ListSource
import disposable.Disposable

private fun updateContentBelt(
    contentBeltAdapter: ContentBeltAdapter,
    newFeatures: List<Startup.Station.Feature>
) {
    contentBeltAdapter.updateList(newFeatures)
}

@BindingAdapter(requireAll = true, value = ["features", "lifecycleOwner", "callback"])
fun ContentBeltRecyclerView.setContentFeature(
    features: ListSource<List<Startup.Station.Feature>>?,
    lifecycleOwner: LifecycleOwner?,
    callback: ViewCallbacks?
) {
    lifecycleOwner?.let { owner ->
        var featuresObserver: Observer<List<Startup.Station.Feature>>? = null

        ContentBeltAdapter(
            context = context,
            lifecycleOwner = owner,
            layout = TemplateAppCore.currentStationHomeLayout,
            style = TemplateAppCore.currentStationStyle,
            features = features?.data?.value ?: emptyList(),
            callback = callback
        ).apply {
            featuresObserver =
                Observer<List<Startup.Station.Feature>> { updateContentBelt(this, it) }
            // Tied to the lifecycle, so the observer goes when it is destroyed, or sooner when
            // dispose removes it.
            features?.data?.observe(owner, featuresObserver!!)
            setContentBeltAdapter(this)
        }

        // Without a callback nothing is acquired, so the observer stays until the owner is
        // destroyed.
        callback?.acquire(object : Disposable {
            override fun dispose() {
                featuresObserver?.let { features?.data?.removeObserver(it) }
                cleanUp()
            }
        })
    }
}
