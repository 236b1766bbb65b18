/*
 * Sets up the home ViewPager2 from a list of features and, when a TabLayout is given, links tabs
 * to pages with custom title views. The pager adapter, the tab mediator and the tab listener are
 * each released through Disposables handed to homePagerCallback, so that callback owns teardown.
 * Each tab's look comes from getHomeTabView, which inflates a layout and colors its title from the
 * style.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renvolia.framework.mvvvm.setTextColor
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.framework.utils.extensions.getRecyclerView
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import disposable.Disposable
import homepager.HomePagerAdapter

fun getHomeTabView(context: Context, title: String, style: Styles.Style): View {
    // Inflated with no parent, so layout params on the layout's root are ignored.
    val view = LayoutInflater.from(context).inflate(com.renvolia.templateapp.R.layout.news_tab_view, null)
    view.findViewById<AimTextView>(com.renvolia.templateapp.R.id.txtVwTitle).let { tv ->
        tv.setTextColor(style.scheduleDayOfWeekTextColor)
        tv.text = title
    }
    return view
}


@BindingAdapter("features", "homePagerFragment", "style", "tabLayout", "homePagerCallback", requireAll = true)
fun ViewPager2.setFeatures(
        features: List<Startup.Station.Feature>?,
        homePagerFragment: Fragment?,
        style: Styles.Style,
        tabLayout: TabLayout?,
        homePagerCallback: HomePagerCallback?) {

    if (features == null || homePagerFragment == null) return

    // Swiping is enabled only with two or more features; with zero or one the user cannot swipe
    // pages.
    isUserInputEnabled = features.size > 1

    enforceSingleScrollDirection(getRecyclerView())

    val pagerAdapter = HomePagerAdapter(homePagerFragment, features)
    adapter = pagerAdapter

    // Disposal cleans up the adapter and then clears it, so the pager no longer holds the
    // fragment-backed adapter.
    homePagerCallback?.acquire(object : Disposable {
        override fun dispose() {
            pagerAdapter.cleanUp()
            adapter = null
        }
    })

    // The mediator's configuration lambda is empty; tab titles are set through the custom views
    // below.
    tabLayout?.let { tl ->
        val mediator = TabLayoutMediator(tl, this) { _, _ -> }.apply { attach() }

        // add custom views for the tabs
        for (i: Int in 0..tl.tabCount) {
            // The range includes tabCount, but getTabAt returns null for that index, so the ?.let
            // skips it. A feature with no title gets an empty label.
            tl.getTabAt(i)?.let { it.customView = getHomeTabView(context, features[i].title ?: "", style) }
        }

        val listener = object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Jumps straight to the selected page without smooth scrolling.
                    this@setFeatures.setCurrentItem(it.position, false)
                }
            }

        }
        tl.addOnTabSelectedListener(listener)

        // Disposal also detaches the tabs from the pager.
        homePagerCallback?.acquire(object : Disposable {
            override fun dispose() {
                tl.removeOnTabSelectedListener(listener)
                mediator.detach()
            }
        })
    }
}
