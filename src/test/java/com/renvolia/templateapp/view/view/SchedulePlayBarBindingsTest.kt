/*
 * Robolectric tests for the schedule day pager and its tabs, the schedule detail pager, the
 * episode lists, the home feature pager, hero options, the flashing and live indicators, the play
 * bars and the single-direction scroll helper. A Fragment committed into an AppCompatActivity acts
 * as the parent for pager pages. One callback object collects the Disposables and selected
 * episodes that the bindings hand back. laidOut() measures, lays out and drains the main looper,
 * so that page fragments and rows exist before anything is read. Date expectations come from
 * Calendar.getInstance at run time, so they follow the day the tests run on.
 */
package com.renvolia.templateapp.view.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import colors.PlaybarColors
import com.google.android.material.tabs.TabLayout
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM
import disposable.Disposable
import fragments.FragmentTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playbar.PlaybarViewModel
import java.util.Calendar

/**
 * JUnit builds a new instance for each test, so the activity, host fragment and both lists start
 * empty every time.
 */
@RunWith(RobolectricTestRunner::class)
class SchedulePlayBarBindingsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * commitNow attaches the host at once. The detail test relies on this, as it expects the host
     * to be the tracked current fragment from the start.
     */
    private val host = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "host").commitNow() }
    private val disposables = mutableListOf<Disposable>()
    private val selected = mutableListOf<Any>()
    private val callback = object : ScheduleEpisodeCallback, HomePagerCallback, DisposableCallback {
        override fun acquire(disposable: Disposable) { disposables += disposable }
        override fun onEpisodeSelected(episode: Episode) { selected += episode }
    }
    /**
     * Three episodes, which is small enough for every row to be laid out at once.
     */
    private val episodes = listOf(Episode("Morning"), Episode("Noon"), Episode("Night"))

    private fun <V : View> V.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 800)
        // Runs the main-thread work that layout has posted, such as fragment commits, before the
        // caller reads anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The !! needs every adapter position to have a laid-out holder, which holds for the short
     * lists used here.
     */
    private fun RecyclerView.titles() = (0 until adapter!!.itemCount).map {
        findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txtVwTitle).text.toString()
    }

    /**
     * Setting the pager as the content view attaches it to the activity's window.
     */
    private fun pager() = ViewPager2(activity).also { activity.setContentView(it) }

    /**
     * Selects each page without a smooth scroll, lays it out, and reads the page fragment from the
     * host's child fragment manager. The "f" + position tag is the one FragmentStateAdapter uses
     * when item ids equal positions, and each page's view must be a TextView.
     */
    private fun ViewPager2.pageTitles() = (0 until adapter!!.itemCount).map {
        setCurrentItem(it, false)
        laidOut()
        (host.childFragmentManager.findFragmentByTag("f$it")!!.view as TextView).text.toString()
    }

    /**
     * Reads a tab's custom view; the title view by default, or the subtitle when
     * R.id.txtVwSubTitle is passed.
     */
    private fun TabLayout.title(i: Int, id: Int = R.id.txtVwTitle) = getTabAt(i)!!.customView!!.findViewById<TextView>(id).text.toString()

    /**
     * Returns today's calendar moved by offset days, for example -1 for yesterday.
     */
    private fun day(offset: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }

    /**
     * Indexed by DAY_OF_WEEK - 1, because Calendar.SUNDAY is 1.
     */
    private val weekdays = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")

    @Test
    fun scheduleDaysGiveOneTabPerDayAndOpenOnToday() {
        val tabs = TabLayout(activity)
        val pager = pager()
        // With true, the pager holds fourteen days: the seven days before today, today, and the
        // six days after.
        pager.setScheduleDays(true, callback, host, TemplateAppCore.currentStationStyle, LanguagesFeedRepo.strings, tabs)
        pager.laidOut()
        assertEquals(14, tabs.tabCount)
        // Opens at index 7, which is today, because position p shows the day p - 7.
        assertEquals(7, pager.currentItem)
        assertEquals("Today", tabs.title(7))
        assertEquals("${day(0).get(Calendar.DAY_OF_MONTH)}", tabs.title(7, R.id.txtVwSubTitle))
        // single() also asserts that binding acquired exactly one disposable.
        disposables.single().dispose()
        assertNull(pager.adapter)
    }

    @Test
    fun scheduleTabLabelsInBothFormats() {
        val style = TemplateAppCore.currentStationStyle
        val strings = LanguagesFeedRepo.strings
        // Builds one tab view directly and returns its title and subtitle.
        fun label(fourteen: Boolean, position: Int) = getTabView(activity, position, style, strings, fourteen, weekdays.toTypedArray()).let {
            it.findViewById<TextView>(R.id.txtVwTitle).text.toString() to it.findViewById<TextView>(R.id.txtVwSubTitle).text.toString()
        }
        // By default the name is the weekday of that day. For example, offset 2 on a Monday gives
        // "Wed", because DAY_OF_WEEK 4 - 1 indexes "Wed".
        fun expected(offset: Int, name: String = weekdays[day(offset).get(Calendar.DAY_OF_WEEK) - 1]) = name to "${day(offset).get(Calendar.DAY_OF_MONTH)}"
        // In fourteen-day mode, positions 0, 6, 7, 8 and 9 are the offsets -7, -1, 0, 1 and 2, and
        // only the offsets -1, 0 and 1 get relative names.
        assertEquals(listOf(expected(-7), expected(-1, "Yesterday"), expected(0, "Today"), expected(1, "Tomorrow"), expected(2)),
            listOf(0, 6, 7, 8, 9).map { label(true, it) })
        // In seven-day mode, position p is offset p, so position 6 is six days ahead.
        assertEquals(listOf(expected(0, "Today"), expected(1, "Tomorrow"), expected(2), expected(6)),
            listOf(0, 1, 2, 6).map { label(false, it) })
    }

    @Test
    fun scheduleDetailPagesTheEpisodesFromTheStartIndexInTheResumedFragment() {
        // Precondition: the committed host is the tracked current fragment.
        assertSame(host, FragmentTracker.getCurrentFragment())
        val pager = pager()
        pager.setScheduleDetailItems(episodes, 2, 100, callback)
        // The start index 2 opens the pager on the third episode, "Night".
        assertEquals(2, pager.laidOut().currentItem)
        assertEquals(listOf("Morning", "Noon", "Night"), pager.pageTitles())
        // Paging through the episodes leaves the host as the tracked fragment.
        assertSame(host, FragmentTracker.getCurrentFragment())
        disposables.single().dispose()
        assertNull(pager.adapter)
        // Removing the host leaves no fragment tracked.
        activity.supportFragmentManager.beginTransaction().remove(host).commitNow()
        assertNull(FragmentTracker.getCurrentFragment())
    }

    @Test
    fun emptyStateEpisodesShowTitlesPadTapAndDispose() {
        val view = EmptyStateScheduleEpisodesRecyclerView(activity)
        val feature = TemplateAppCore.getCurrentStationFeaturesByType(Startup.FeatureType.SCHEDULE).first()
        // The first bind has no episodes, so the given drawable shows as the foreground.
        view.setEpisodes(feature, emptyList(), android.R.drawable.ic_delete, activity as LifecycleOwner, callback, false)
        assertEquals(android.R.drawable.ic_delete, shadowOf(view.foreground).createdFromResId)
        view.setEpisodes(feature, episodes, android.R.drawable.ic_delete, activity, callback, true)
        assertNull(view.foreground)
        // Rebinding with true sets the play bar's height as the bottom padding. With clipToPadding
        // off, rows are drawn into that padding.
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.play_bar_height), view.paddingBottom)
        assertFalse(view.clipToPadding)
        assertEquals(listOf("Morning", "Noon", "Night"), view.laidOut().titles())
        // Tapping the second row must select the second episode.
        view.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(episodes[1]), selected)
        // last() takes the disposable acquired most recently.
        disposables.last().dispose()
        assertNull(view.adapter)
    }

    @Test
    fun episodesShowTitles() {
        val view = ScheduleEpisodesRecyclerView(activity)
        // This overload takes no feature, drawable or padding flag.
        view.setEpisodes(episodes, activity, callback)
        assertEquals(listOf("Morning", "Noon", "Night"), view.laidOut().titles())
    }

    @Test
    fun homePagerGivesOneTabPerFeature() {
        val tabs = TabLayout(activity)
        val pager = pager()
        // The current station's features should give a "Schedule" tab and a "News" tab.
        pager.setFeatures(TemplateAppCore.currentStation!!.features, host, TemplateAppCore.currentStationStyle, tabs, callback)
        assertTrue(pager.isUserInputEnabled)
        assertEquals(listOf("Schedule", "News"), (0 until tabs.tabCount).map { tabs.title(it) })
        assertEquals(listOf("Schedule", "News"), pager.pageTitles())
        // pageTitles() leaves the pager on the last page, so moving back to 0 shows that selecting
        // a tab drives the pager.
        tabs.getTabAt(0)!!.select()
        assertEquals(0, pager.currentItem)
        // Runs every disposable acquired so far, however many there are.
        disposables.forEach { it.dispose() }
        assertNull(pager.adapter)
    }

    @Test
    fun heroOptionsShowTitlesAndMarkTheTappedOne() {
        val view = HomeHeroOptionsHorizontal(activity)
        val vm = HomeHeroOptionsVM()
        view.setHeroOptions(HeroOptions(listOf("Live", "Podcasts")))
        view.setHeroOptionsCallback(vm)
        assertEquals("Podcasts", (view.getChildAt(1) as TextView).text)
        view.getChildAt(1).performClick()
        // The tapped index reaches the view model, and only the tapped child is marked selected.
        assertEquals(1, vm.selectedIndex)
        assertEquals(listOf(false, true), (0..1).map { view.getChildAt(it).isSelected })
    }

    @Test
    fun flashingTextAndLiveIndicatorAnimateWhileTold() {
        val text = FlashingTextView(activity)
        text.setShouldFlash(true)
        // An animation is set while flashing is on and cleared when it is turned off.
        assertTrue(text.animation != null)
        text.setShouldFlash(false)
        assertNull(text.animation)
        val live = LiveIndicator(activity)
        live.setIndicatorAnimationColor("#FF0000")
        // The hex string sets the colour of the indicator's GradientDrawable background.
        assertEquals(Color.RED, (live.background as GradientDrawable).color!!.defaultColor)
        live.setIndicatorAnimationRunning(true)
        assertTrue(live.animation != null)
        live.setIndicatorAnimationRunning(false)
        assertNull(live.animation)
    }

    @Test
    fun playBarsShowTheStationAndTheCardShowsOrHides() {
        val collapsed = PlaybarCollapsed(activity)
        collapsed.bindLayout(PlaybarViewModel(), LanguagesFeedRepo.strings, PlaybarColors(Color.BLUE))
        // The collapsed bar shows the current station's name.
        assertEquals("Alrozo", collapsed.text)
        val expanded = PlaybarExpanded(activity)
        expanded.bindLayout(PhoneAndTabletPlayBarVM(), LanguagesFeedRepo.strings, ToolbarViewVM("Now playing"))
        // The first child shows the toolbar title and the second the station name.
        assertEquals(listOf("Now playing", "Alrozo"), (0..1).map { (expanded.getChildAt(it) as TextView).text.toString() })
        val card = PlayBarExpandedCard(activity)
        // A null value hides the card, and true shows it.
        card.show(null)
        assertEquals(View.GONE, card.visibility)
        card.show(true)
        assertEquals(View.VISIBLE, card.visibility)
    }

    @Test
    fun aScrollAlongTheOtherAxisIsStopped() {
        // Builds a fresh horizontal list, wraps it with enforceSingleScrollDirection, and sends a
        // down at (100, 100) and then a move by dx, dy. It returns the scroll state left after
        // interception.
        fun scrollState(dx: Float, dy: Float) = RecyclerView(activity).run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            enforceSingleScrollDirection(this)
            onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
            onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100f + dx, 100f + dy, 0))
            scrollState
        }
        // A move of 40 across and 80 down is mostly vertical, so this horizontal list stays idle.
        // A move of 80 across and 40 down starts a drag.
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, scrollState(40f, 80f))
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, scrollState(80f, 40f))
    }
}
