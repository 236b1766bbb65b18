/*
 * Binds the news feeds of a feature to a ViewPager2 and, if one is given, to a TabLayout. Each
 * feed becomes a page of NewsFeedsPagerAdapter. A TabLayoutMediator creates one tab per page, and
 * each tab gets a custom title view styled by the station style. After layout, the tab mode is
 * chosen from measured widths. Two Disposables go to the callback: one clears the pager adapter,
 * the other removes the tab listener and detaches the mediator.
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
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.framework.mvvvm.setTextColor
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import disposable.Disposable
import newsfeeds.NewsFeedsPagerAdapter

/**
 * Needs measured sizes, so it only gives meaningful results after a layout pass, which is why it
 * is posted.
 */
private fun ViewPager2.adjustTabLayoutWidth(tabLayout: TabLayout) {

    // Sums the measured widths of the TabLayout's direct children. For example, children of 120,
    // 150 and 130 px give 400.
    val actualTabWidth: Int = run {
        var result = 0
        for (t in tabLayout.children) {
            result += t.measuredWidth
        }
        result
    }

    // The width compared is that of the pager's parent; if the pager has no ViewGroup parent, the
    // mode set earlier stays.
    val tabLayoutParent = (parent as? ViewGroup) ?: return

    // With the 400 px example, a 480 px parent gives fixed, filling tabs, while a 360 px parent
    // keeps the tabs scrollable.
    if (tabLayoutParent.measuredWidth >= actualTabWidth) {
        // Set width to match parent if tab width is smaller than parent
        tabLayout.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }.also {
            tabLayout.layoutParams = it
        }
        tabLayout.tabMode = TabLayout.MODE_FIXED
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
    } else {
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

}

private fun configureTab(tab: TabLayout.Tab, position: Int) {

}

/**
 * Inflates with a null root, so the layout params of the XML root are not applied at inflation
 * time; the title text uses the style's scheduleDayOfWeekTextColor.
 */
fun getNewsTabView(context: Context, title: String, style: Styles.Style): View {
    val tabItem = LayoutInflater.from(context).inflate(R.layout.news_tab_view, null)
    val txtVwTitle = tabItem.findViewById<AimTextView>(R.id.txtVwTitle)
    txtVwTitle.setTextColor(style.scheduleDayOfWeekTextColor)
    txtVwTitle.text = title
    return tabItem
}

@BindingAdapter(
    value = [
        "newsFeature",
        "newsFeedsCallback",
        "newsFragment",
        "style",
        "tabLayout"
    ],
    requireAll = true
)
public fun ViewPager2.setNewsFeeds(
    feature: Startup.Station.Feature?,
    newsFeedsCallback: DisposableCallback?,
    fragment: Fragment?,
    style: Styles.Style,
    tabLayout: TabLayout?
) {

    // With no feature or fragment nothing is bound; a null feeds list becomes empty.
    feature ?: return
    fragment ?: return

    val feeds = feature.feeds ?: emptyList()

    // Swiping is enabled only with two or more feeds; with zero or one, pages can't be changed by
    // dragging.
    isUserInputEnabled = feeds.count() > 1
    val pagerAdapter = NewsFeedsPagerAdapter(fragment, feature, feeds)
    adapter = pagerAdapter

    // After disposal the pager has no adapter, so the pages it held are no longer reachable
    // through the view.
    newsFeedsCallback?.acquire(object : Disposable {
        override fun dispose() {
            pagerAdapter.cleanUp()
            adapter = null
        }
    })

    if (tabLayout != null) {
        // attach() builds tabs from the adapter's current item count, so the adapter must already
        // be set, as it is above.
        val mediator = TabLayoutMediator(tabLayout, this, ::configureTab).apply { attach() }

        val count = tabLayout.tabCount
        (0..count).forEach { position ->
            val tab = tabLayout.getTabAt(position)
            tab?.customView = getNewsTabView(context, feeds[position].title ?: "", style)
        }

        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Passing false jumps straight to the page without animating through the pages
                    // in between.
                    this@setNewsFeeds.setCurrentItem(it.position, false)
                }
            }
        }
        tabLayout.addOnTabSelectedListener(listener)

        // Disposal also detaches the tabs from the pager.
        newsFeedsCallback?.acquire(object : Disposable {
            override fun dispose() {
                tabLayout.removeOnTabSelectedListener(listener)
                mediator.detach()
            }
        })

        // Starts scrollable so a wide tab set is not squeezed before its measurements exist; the
        // posted check can switch to fixed.
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

        tabLayout.post {
            adjustTabLayoutWidth(tabLayout)
        }
    }

}
