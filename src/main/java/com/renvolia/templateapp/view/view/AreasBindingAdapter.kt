/*
 * Binds a list of Startup areas to an AreasRecyclerView through data binding. The binding installs
 * a fresh AreasAdapter and then gives the callback a Disposable, so the view's cleanUp runs when
 * the callback disposes what it holds.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import areas.AreasAdapter
import com.renvolia.templateapp.core.startup.Startup
import disposable.Disposable

@BindingAdapter(
    value = [
        "areas",
        "lifecycleOwner",
        "callback"
    ],
    requireAll = true
)
public fun AreasRecyclerView.setAreas(
    areas: List<Startup.Area>?,
    lifecycleOwner: LifecycleOwner?,
    callback: AreasCallback?
) {

    // Without a lifecycle owner nothing is bound, and any adapter already installed stays in
    // place.
    lifecycleOwner ?: return

    adapter = AreasAdapter(
        context = context,
        lifecycleOwner = lifecycleOwner,
        areas = areas ?: emptyList(),
        listener = callback
    )

    // With a null callback, no disposal is registered and the adapter gets a null listener.
    callback?.acquire(object : Disposable {
        override fun dispose() {
            cleanUp()
        }
    })
}
