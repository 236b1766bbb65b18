/*
 * Binds a feature's web links to a WebDetailItemRecyclerView. The feature's layout picks a
 * two-column grid or a vertical list, and a WebLinksAdapter is built with the current strings and
 * station style. Optional bottom padding leaves room for the play bar. The callback receives a
 * Disposable that runs the view's cleanUp.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import disposable.Disposable
import kotlin.math.roundToInt
import weblinks.WebLinksAdapter

@BindingAdapter(
    value = [
        "feature",
        "webLinks",
        "lifecycleOwner",
        "callback",
        "addPlayBarPadding"
    ],
    requireAll = true
)
public fun WebDetailItemRecyclerView.setWebLinks(
    feature: Startup.Station.Feature?,
    webLinks: List<Startup.Station.Link>?,
    lifecycleOwner: LifecycleOwner?,
    callback: WebDetailCallback?,
    addPlayBarPadding: Boolean
) {

    // Without a lifecycle owner or feature nothing is bound; null links become an empty list.
    lifecycleOwner ?: return
    feature ?: return

    // THEME_TWO and THEME_THREE use two grid columns; any other layout, null included, uses a
    // vertical list.
    layoutManager = when (feature.layout) {
        Startup.LayoutType.THEME_TWO,
        Startup.LayoutType.THEME_THREE -> GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        else -> LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    // A null layout reaches the adapter as THEME_ONE, consistent with the linear manager chosen
    // for it above.
    adapter = WebLinksAdapter(
        context = context,
        lifecycleOwner = lifecycleOwner,
        layoutType = feature.layout ?: Startup.LayoutType.THEME_ONE,
        strings = LanguagesFeedRepo.strings,
        style = TemplateAppCore.currentStationStyle,
        links = webLinks ?: emptyList(),
        feature = feature,
        listener = callback
    )

    if (addPlayBarPadding) {
        // Add take up space at the bottom
        val playBarHeight = context.resources.getDimension(R.dimen.play_bar_height)
        // The play bar height in pixels is rounded, so 56.5f becomes 57; the other three paddings
        // are kept.
        setPadding(paddingLeft, paddingTop, paddingRight, playBarHeight.roundToInt())
        // Turning clipping off lets rows draw into the bottom padding while scrolling, rather than
        // being cut at its edge.
        clipToPadding = false
        clipChildren = false
    }

    callback?.acquire(object : Disposable {
        override fun dispose() {
            cleanUp()
        }
    })
}
