/*
 * Binding adapter that gives OtherAppsRecyclerView an OtherAppsAdapter, can reserve bottom padding
 * for the play bar, and hands the callback a Disposable whose dispose calls cleanUp.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.R
import disposable.Disposable
import kotlin.math.roundToInt
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.apps.OtherAppsAdapter

@BindingAdapter(
    requireAll = true,
    value = [
        "apps",
        "lifecycleOwner",
        "callback",
        "addPlayBarPadding"
    ]
)
fun OtherAppsRecyclerView.setOtherApps(
    apps: List<Startup.Station.App>?,
    lifecycleOwner: LifecycleOwner?,
    callback: AppSelectionCallback?,
    addPlayBarPadding: Boolean
) {
    // The adapter is replaced only when an owner is present; null apps become an empty list.
    lifecycleOwner?.let {
        setOtherAppsAdapter(OtherAppsAdapter(context, it, apps ?: emptyList(), callback))
    }

    if (addPlayBarPadding) {
        // getDimension returns pixels as a Float, rounded to fit setPadding's Int.
        val playBarHeight: Float = context.resources.getDimension(R.dimen.play_bar_height)
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            playBarHeight.roundToInt()
        )
        // Rows can then draw into the bottom padding instead of being cut off at its edge.
        clipToPadding = false
        clipChildren = false
    }

    callback?.acquire(object : Disposable {
        override fun dispose() {
            this@setOtherApps.cleanUp()
        }
    })
}
