/*
 * Binds a station's YouTube feature to a ViewPager2 with one page per feed, and links an optional
 * TabLayout whose tabs show feed titles. setYouTubeFeeds builds the YouTubeFeedsAdapter and
 * registers Disposables that clear the adapter and detach the tabs. It then installs a listener
 * that moves the pager when a tab is selected. Tabs start as scrollable, and after layout
 * fitTabsToWidth may switch them to fixed when they fit.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renvolia.framework.mvvvm.setTextColor
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import disposable.Disposable
import youtubefeeds.YouTubeFeedsAdapter

//
//  YouTube Bindings
//

// Helper functions

private fun configureTab(
    tab: TabLayout.Tab,
    position: Int
) {

}

/**
 * Chooses the tab mode from measured sizes, so it must run after a layout pass. If the pager has
 * no ViewGroup parent, nothing changes.
 */
private fun fitTabsToWidth(
    pager: ViewPager2,
    tabLayout: TabLayout
) {
    (pager.parent as? ViewGroup)?.let { parent ->
        val tabsWidth = tabLayout.children.fold(0) { acc, v -> acc + v.measuredWidth }
        // Example: a parent 1080 px wide with children totalling 900 px gets fixed, full-width
        // tabs that share the space. If the children total 1200 px, the tabs stay scrollable.
        if (parent.measuredWidth >= tabsWidth) {
            val params = tabLayout.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            tabLayout.layoutParams = params

            tabLayout.tabMode = TabLayout.MODE_FIXED
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        } else {
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }
}

fun getYouTubeTabView(
    context: Context,
    title: String,
    style: Styles.Style
): View {
    val tabView = LayoutInflater.from(context).inflate(R.layout.you_tube_tab_view, null)
    val titleView = tabView.findViewById<AimTextView>(R.id.txtVwTitle)
    // Tab titles reuse the schedule's day-of-week text color from the style.
    titleView.setTextColor(style.scheduleDayOfWeekTextColor)
    titleView.text = title
    return tabView
}

@BindingAdapter(
    requireAll = true,
    value = ["youTubeFeature", "youTubeFragment", "youTubeFeedsCallback",
        "style", "tabLayout"]
)
fun ViewPager2.setYouTubeFeeds(
    feature: Startup.Station.Feature?,
    fragment: Fragment?,
    callback: DisposableCallback?,
    style: Styles.Style,
    layout: TabLayout?
) {
    // Both feature and fragment are required; without either, the pager is left unbound.
    if (feature == null || fragment == null) {
        return
    }

    val feeds = feature.feeds ?: listOf()
    // Swiping is turned off when there is at most one feed.
    isUserInputEnabled = feeds.size > 1

    val adapter = YouTubeFeedsAdapter(
        fragment,
        feature,
        feeds
    )
    this.adapter = adapter

    callback?.acquire(
        object : Disposable {
            override fun dispose() {
                adapter.cleanUp()
                this@setYouTubeFeeds.adapter = null
            }
        }
    )

    layout?.let { tabLayout ->
        // Attach the TabLayoutMediator to the TabLayout and ViewPager2
        val mediator = TabLayoutMediator(tabLayout, this) { tab, position ->
            configureTab(tab, position)
        }.apply { attach() }

        // Iterate over all tabs and set the custom view
        (0..tabLayout.tabCount).forEach { position ->
            // Set the custom view for the tab
            tabLayout.getTabAt(position)?.let { tab ->
                val title = feeds[position].title ?: ""
                // A feed without a title gets an empty tab label.
                tab.customView = getYouTubeTabView(context, title, style)
            }
        }

        // Setup a callback when a tab is selected
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            // Jumps without animation, so the pager follows the tab directly.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Handle tab select
                tab?.let { setCurrentItem(it.position, false) }
            }
        }
        tabLayout.addOnTabSelectedListener(listener)

        // Disposal also detaches the tabs from the pager.
        callback?.acquire(object : Disposable {
            override fun dispose() {
                tabLayout.removeOnTabSelectedListener(listener)
                mediator.detach()
            }
        })

        // Scrollable mode lets tabs measure at their natural width before fitTabsToWidth compares
        // them.
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // Posted so the check runs after the tab layout has been measured.
        tabLayout.post {
            fitTabsToWidth(this, tabLayout)
        }
    }
}
