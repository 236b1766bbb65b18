/*
 * Binds a pager of news detail pages for one feature and feed, and reports each shown page to
 * analytics. Nothing is bound unless the feature, the feed and the host fragment are present. The
 * start page is set a frame later, after the new adapter is in place, and the page-change callback
 * is registered only after that jump. Reports are posted again so that the page's fragment can be
 * looked up from the host's child fragment manager. Disposal cleans the adapter, detaches it and
 * unregisters the callback.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.renvolia.framework.utils.extensions.findFragmentAtPosition
import com.renvolia.framework.utils.extensions.getRecyclerView
import com.renvolia.templateapp.core.analytics.AnalyticsRepo
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import disposable.Disposable
import newsdetail.NewsPagerAdapter

private fun ViewPager2.postReportPage(fragmentManager: FragmentManager, currentPage: Int) {
    post { reportPageNavigation(fragmentManager, currentPage) }
}

/**
 * Sends nothing when no fragment is found at that position yet.
 */
private fun ViewPager2.reportPageNavigation(fragmentManager: FragmentManager, currentPage: Int) {
    val fragment = findFragmentAtPosition(this, fragmentManager, currentPage)
    fragment?.let {
        AnalyticsRepo.sendNavigationEventFor(it)
    }
}

private fun ViewPager2.restorePageAndListen(
    startIdx: Int?,
    fragment: Fragment,
    pageChangeCallback: ViewPager2.OnPageChangeCallback
) {
    // A null start index opens the first page, and that page is reported once here rather than
    // through onPageSelected.
    setCurrentItem(startIdx ?: 0, false)
    this.postReportPage(fragment.childFragmentManager, startIdx ?: 0)
    this@restorePageAndListen.registerOnPageChangeCallback(pageChangeCallback)
}


@BindingAdapter(
    requireAll = true,
    value = ["newsFeature", "newsFeed", "newsItems", "startIdx", "newsDetailPagerFragment", "newsDetailCallback"]
)
fun ViewPager2.setNewsItems(
    feature: Startup.Station.Feature?,
    feed: Startup.Station.Feed?,
    newsItems: List<NewsItem>?,
    startIdx: Int?,
    newsDetailPagerFragment: Fragment?,
    callback: DisposableCallback?
) {

    if (feature != null && feed != null && newsDetailPagerFragment != null) {
        val safeNewsItems = newsItems ?: emptyList()
        // Swiping is turned off for zero or one item.
        isUserInputEnabled = safeNewsItems.size > 1
        val pagerAdapter =
            NewsPagerAdapter(
                newsDetailPagerFragment,
                feature,
                feed,
                safeNewsItems
            )
        adapter = pagerAdapter

        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                postReportPage(newsDetailPagerFragment.childFragmentManager, position)
            }
        }
        post { restorePageAndListen(startIdx, newsDetailPagerFragment, pageChangeCallback) }
        //enforce single scroll direction
        enforceSingleScrollDirection(getRecyclerView())
        callback?.acquire(object : Disposable {
            override fun dispose() {
                pagerAdapter.cleanUp()
                adapter = null
                unregisterOnPageChangeCallback(pageChangeCallback)
            }
        })
    }
}
