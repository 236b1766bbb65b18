/*
 * Binds catch-up episodes to a CatchupItemRecyclerView. It installs a CatchupAdapter, can pad the
 * bottom by the play bar height, and hands the callback a Disposable that runs the view's cleanUp.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import catchup.CatchupAdapter
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import disposable.Disposable
import kotlin.math.roundToInt

@BindingAdapter(
    value = [
        "items",
        "lifecycleOwner",
        "callback",
        "addPlayBarPadding"
    ],
    requireAll = true
)
public fun CatchupItemRecyclerView.setCatchupItems(
    items: List<Episode>?,
    lifecycleOwner: LifecycleOwner?,
    callback: CatchupCallback?,
    addPlayBarPadding: Boolean
) {

    lifecycleOwner ?: return

    // first() throws if the current station has no SCHEDULE feature, so at least one must exist
    // before this binding runs.
    adapter = CatchupAdapter(
        context = context,
        lifecycleOwner = lifecycleOwner,
        items = items ?: emptyList(),
        listener = callback,
        //TODO: handle multiple schedule features
        feature = TemplateAppCore.getCurrentStationFeaturesByType(Startup.FeatureType.SCHEDULE).first()
    )

    if (addPlayBarPadding) {
        // Add take up space at the bottom
        val playBarHeight = context.resources.getDimension(R.dimen.play_bar_height)
        // getDimension returns pixels as a Float, so 56.5f becomes 57 here; the left, top and
        // right padding keep their current values.
        setPadding(paddingLeft, paddingTop, paddingRight, playBarHeight.roundToInt())
        // With clipping off, items scroll through the padded strip instead of being cut off at its
        // edge.
        clipToPadding = false
        clipChildren = false
    }

    callback?.acquire(object : Disposable {
        override fun dispose() {
            cleanUp()
        }
    })

}
