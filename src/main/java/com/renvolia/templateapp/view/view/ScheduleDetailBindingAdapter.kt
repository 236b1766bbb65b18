/*
 * Binds schedule detail episodes to a ViewPager2 hosted by the fragment that FragmentTracker
 * reports as current. It installs a ScheduleDetailPagerAdapter, gives the callback a Disposable
 * that cleans the adapter up and detaches it, and scrolls to the start index once the pager has
 * processed the new adapter.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.renvolia.framework.utils.extensions.getRecyclerView
import com.renvolia.templateapp.core.schedule.Episode
import disposable.Disposable
import fragments.FragmentTracker
import scheduledetail.ScheduleDetailPagerAdapter

private fun ViewPager2.scrollToStartIndex(index: Int?) {
    // A null index means the first page; the jump is not animated.
    setCurrentItem(index ?: 0, false)
}

@BindingAdapter(
    value = [
        "scheduleDetailItems",
        "startIdx",
        "dayOfTheYear",
        "callback"
    ],
    requireAll = true
)
public fun ViewPager2.setScheduleDetailItems(
    scheduleDetailItems: List<Episode>?,
    startIdx: Int?,
    dayOfTheYear: Int?,
    callback: DisposableCallback?
) {

    // Without a current fragment the whole binding, including enforceSingleScrollDirection below,
    // is skipped.
    val fragment: Fragment = FragmentTracker.getCurrentFragment() ?: return

    // A null day is passed as 0, and null items as an empty list.
    ScheduleDetailPagerAdapter(fragment, dayOfTheYear ?: 0, scheduleDetailItems ?: emptyList()).also { pagerAdapter ->
        adapter = pagerAdapter

        callback?.acquire(object : Disposable {
            override fun dispose() {
                pagerAdapter.cleanUp()
                adapter = null
            }
        })

        // Posting delays the jump until after the adapter change has been handled, so the target
        // page can exist.
        post { scrollToStartIndex(startIdx) }
    }

    enforceSingleScrollDirection(getRecyclerView())

}
