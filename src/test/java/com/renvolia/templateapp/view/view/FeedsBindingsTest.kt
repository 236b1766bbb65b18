/*
 * Robolectric tests for the feed binding adapters: recycler views for news, social and YouTube
 * items, the content and search belts, and ViewPager2 pagers with their tabs. Before each test,
 * load edits the startup asset and re-inits TemplateAppCore. Views are bound to LiveData wrapped
 * in ListSource and given callbacks built by recorder, a dynamic proxy that logs each call into
 * calls. Bindings hand their cleanup to the callback's acquire, so dispose runs those Disposables
 * and the tests check that observers are removed and adapters dropped. Rows and pages are read
 * after a forced layout or an idle main looper.
 */
package com.renvolia.templateapp.view.view

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.tabs.TabLayout
import com.renvolia.framework.utils.extensions.getRecyclerView
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.analytics.AnalyticsRepo
import com.renvolia.templateapp.core.list.ListSource
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.social.SocialItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.youtube.YouTubeItem
import com.renvolia.templateapp.model.search.SearchRepo
import disposable.Disposable
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy

/**
 * JUnit makes a new instance per test, so activity and calls start fresh each time.
 */
@RunWith(RobolectricTestRunner::class)
class FeedsBindingsTest {

    /**
     * The AppCompat theme lets AppCompat and Material views such as TabLayout be created from this
     * activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        .apply { setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }
    /**
     * Name and first argument of each recorder call, in order; acquire entries carry Disposables.
     */
    private val calls = mutableListOf<Pair<String, Any?>>()
    /**
     * The station's first NEWS feature, looked up on each use so it follows the latest load;
     * first() throws if there is none.
     */
    private val feature get() = TemplateAppCore.currentStation!!.features.first { it.type == Startup.FeatureType.NEWS }

    /** The startup asset, with the given social profiles and a second news feed. */
    private fun load(profiles: Int) {
        // Read from the source tree, relative to the directory the unit tests run in.
        val json = JSONObject(File("src/main/assets/startup.json").readText())
        val station = json.getJSONArray("stations").getJSONObject(0)
        // Replaces the first station's social profiles with entries titled P1 to Pn; the count
        // steers the social belt's layout manager.
        station.put("socialProfiles", JSONArray((1..profiles).map { JSONObject(mapOf("title" to "P$it", "url" to "u")) }))
        // Adds a Sport feed to the second feature, the News one, which the pager and belt tests
        // expect after Headlines.
        station.getJSONArray("features").getJSONObject(1).getJSONArray("feeds").put(JSONObject(mapOf("title" to "Sport", "url" to "u")))
        // Re-initialising the core makes currentStation and feature reflect the edited config.
        TemplateAppCore.init(Startup.fromJson(json))
    }

    @Before
    fun setUp() = load(5)

    /** A callback of type [T] that records each call's method name and first argument. */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a ->
        calls += m.name to a?.firstOrNull(); null
    } as T

    /**
     * Disposes everything handed over through acquire, as the owning view would when cleared.
     */
    private fun dispose() = calls.filter { it.first == "acquire" }.forEach { (it.second as Disposable).dispose() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Rows appear only after a forced 480×800 layout; each title is read from the row holder's
     * txtVwTitle.
     */
    private fun titles(rv: RecyclerView): List<String> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 800)
        return (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)).itemView.findViewById<TextView>(R.id.txtVwTitle).text.toString() }
    }

    /**
     * Checks both views of a list binding: rows, updates, tap, empty state, play-bar padding, dispose.
     * [bind] binds the empty-state view (with padding) when its argument is true, else the plain one;
     * [cleansUp]: whether disposing the empty-state binding drops the adapter.
     */
    private fun <T> checkList(make: (String) -> T, tap: String?, cleansUp: Boolean, bind: (Boolean, ListSource<List<T>>) -> RecyclerView) {
        // Runs the checks on the empty-state view (true) and the plain view (false), clearing
        // recorded calls between them.
        for (empty in listOf(true, false)) {
            calls.clear()
            val data = MutableLiveData(listOf(make("A"), make("B")))
            val rv = bind(empty, ListSource(data))
            assertEquals(listOf("A", "B"), titles(rv))
            // Replacing the value with one item must redraw the list as just C.
            data.value = listOf(make("C"))
            assertEquals(listOf("C"), titles(rv))
            // Social rows pass no tap name, so their click is not checked.
            if (tap != null) {
                rv.getChildAt(0).performClick()
                assertEquals(tap, calls.last().first)
            }
            // Only the empty-state view shows a foreground once the list is empty, and it pads its
            // bottom by play_bar_height with clipToPadding off.
            if (empty) {
                assertNull(rv.foreground)
                data.value = emptyList()
                assertNotNull(rv.foreground)
                assertEquals(activity.resources.getDimensionPixelSize(R.dimen.play_bar_height), rv.paddingBottom)
                assertFalse(rv.clipToPadding)
            }
            // After dispose no observer remains; the adapter is dropped only for empty-state views
            // whose cleansUp is true, which excludes social items.
            dispose()
            assertFalse(data.hasObservers())
            assertEquals(empty && cleansUp, rv.adapter == null)
        }
    }

    /**
     * Rows are made from NewsItem's one-argument constructor; a tap must call onNewsItemSelected.
     */
    @Test
    fun newsFeedItems() = checkList(::NewsItem, "onNewsItemSelected", true) { empty, source ->
        if (empty) EmptyStateNewsFeedItemsRecyclerView(activity).apply {
            // The empty-state binding also takes the feed the items belong to and a drawable
            // resource for the empty state.
            setNewsItems(feature, feature.feeds!![0], android.R.drawable.ic_delete, source, activity, recorder(), true)
        } else NewsFeedItemsRecyclerView(activity).apply { setNewsItems(feature, source, activity, recorder()) }
    }

    @Test
    fun socialItems() = checkList(::SocialItem, null, false) { empty, source ->
        if (empty) EmptyStateSocialItemRecyclerView(activity).apply {
            setSocialItems(feature, source, android.R.drawable.ic_delete, activity, recorder(), true)
        } else SocialItemRecyclerView(activity).apply { setSocialItems(feature, source, activity, recorder()) }
    }

    @Test
    fun youTubeItems() = checkList(::YouTubeItem, "onYouTubeItemSelected", true) { empty, source ->
        if (empty) EmptyStateYTItemRecyclerView(activity).apply {
            setYTItems(feature, feature.feeds!![0], source, android.R.drawable.ic_delete, activity, recorder(), true)
        } else YouTubeItemRecyclerView(activity).apply { setYTItems(feature, source, activity, recorder()) }
    }

    @Test
    fun contentBelt() {
        // The station's features as given by the asset: Schedule, then News.
        val data = MutableLiveData(TemplateAppCore.currentStation!!.features)
        val rv = ContentBeltRecyclerView(activity).apply { setContentFeature(ListSource(data), activity, recorder()) }
        assertEquals(listOf("Schedule", "News"), titles(rv))
        data.value = listOf(feature)
        assertEquals(listOf("News"), titles(rv))
        dispose()
        assertFalse(data.hasObservers())
        // The belt's own dispose also drops the adapter.
        assertNull(rv.adapter)
    }

    @Test
    fun search() {
        // Each search row wraps a feature; a tap must call seeMore with that feature.
        val data = MutableLiveData(listOf(SearchRepo.SearchFeature(feature)))
        val rv = SearchRecyclerView(activity).apply { setSearchFeature(ListSource(data), activity, recorder()) }
        assertEquals(listOf("News"), titles(rv))
        rv.getChildAt(0).performClick()
        assertEquals("seeMore" to feature, calls.last())
        dispose()
        assertFalse(data.hasObservers())
        assertNull(rv.adapter)
    }

    /**
     * Binds one feature's belt with THEME_ONE layout and a recording callback.
     */
    private fun belt(feature: Startup.Station.Feature) =
        ContentBeltItemRecyclerView(activity).apply { setContentFeature(feature, Startup.LayoutType.THEME_ONE, activity, recorder()) }

    @Test
    fun contentFeatureBelt() {
        // A SOCIAL_BELT feature with no feeds; its belt lists the station's social profiles
        // instead, P1 to P5 from setUp.
        val social = Startup.Station.Feature(Startup.FeatureType.SOCIAL_BELT, "Social", null, 1, null)
        // A news belt lists the feature's feeds: Headlines from the asset, then the added Sport.
        assertEquals(listOf("Headlines", "Sport"), titles(belt(feature)))
        val rv = belt(social)
        assertEquals(listOf("P1", "P2", "P3", "P4", "P5"), titles(rv))
        dispose()
        assertNull(rv.adapter)

        // It snaps, and items inserted at the start scroll back to it only near the start.
        val long = belt(Startup.Station.Feature(Startup.FeatureType.NEWS, "News", null, 1, List(60) { Startup.Station.Feed("Feed $it", "u") }))
        // Snapping comes from a GravitySnapHelper set as the fling listener.
        assertTrue(long.onFlingListener is GravitySnapHelper)
        // Lays out first so the first visible position is current.
        val first = { titles(long); (long.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() }
        // Scrolled to 10, an insert at the start leaves the first visible item at 10; scrolled to
        // 1, it returns to 0, even for a zero-item insert.
        for ((from, to) in listOf(10 to 10, 1 to 0)) {
            long.scrollToPosition(from)
            assertEquals(from, first())
            long.adapter!!.notifyItemRangeInserted(0, 0)
            assertEquals(to, first())
        }
    }

    @Test
    fun featureBeltLayoutManagerFollowsRowsThenSocialProfileCount() {
        // Builds a social belt feature with the given row count.
        val social = { rows: Int -> Startup.Station.Feature(Startup.FeatureType.SOCIAL_BELT, "Social", null, rows, null) }
        // Two rows give a horizontal grid with two spans.
        val grid = belt(social(2)).layoutManager as GridLayoutManager
        assertEquals(2, grid.spanCount)
        assertEquals(RecyclerView.HORIZONTAL, grid.orientation)
        // One row with five profiles gives FlexboxLayoutManagerFixedRow with maxLine 3.
        assertEquals(3, (belt(social(1)).layoutManager as FlexboxLayoutManagerFixedRow).maxLine)
        // A news belt scrolls horizontally in a single line.
        assertEquals(RecyclerView.HORIZONTAL, (belt(feature).layoutManager as LinearLayoutManager).orientation)
        load(4)
        // With four profiles the same one-row social belt uses a plain LinearLayoutManager, so the
        // profile count decides.
        assertEquals(LinearLayoutManager::class.java, belt(social(1)).layoutManager!!.javaClass)
    }

    /** A pager in the activity beside its tabs, under a headless host fragment. */
    private fun pager(): Triple<ViewPager2, TabLayout, Fragment> {
        val pager = ViewPager2(activity)
        val tabs = TabLayout(activity)
        // The pager fills the remaining height with weight 1, which checkFeedsPager checks
        // survives binding.
        activity.setContentView(LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; addView(tabs); addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)) })
        // A fragment with no container view gives the pager adapter a host without adding UI.
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        return Triple(pager, tabs, host)
    }

    private fun pageTitles(pager: ViewPager2): List<String> {
        idle()
        // ViewPager2 keeps its pages in an inner RecyclerView; each child's first child is the
        // page's title TextView.
        return pager.getRecyclerView().let { rv -> (0 until rv.childCount).map { (rv.getChildAt(it) as android.view.ViewGroup).getChildAt(0) } }
            .map { (it as TextView).text.toString() }
    }

    @Test
    fun newsDetailPager() {
        val (pager, _, host) = pager()
        AnalyticsRepo.navigationEvents.clear()
        // Starting at index 2 of three items, only page C is laid out.
        pager.setNewsItems(feature, feature.feeds!![0], listOf(NewsItem("A"), NewsItem("B"), NewsItem("C")), 2, host, recorder())
        assertEquals(listOf("C"), pageTitles(pager))
        assertEquals(2, pager.currentItem)
        assertTrue(pager.isUserInputEnabled)
        // Showing a page logs one event named after its fragment class and tag, f2 for item 2.
        assertEquals(listOf("PageFragment:f2"), AnalyticsRepo.navigationEvents)
        pager.currentItem = 0
        // The switch to item 0 is logged only after the looper runs.
        idle()
        assertEquals("PageFragment:f0", AnalyticsRepo.navigationEvents.last())
        dispose()
        assertNull(pager.adapter)
    }

    private fun checkFeedsPager(bind: (ViewPager2, Fragment, TabLayout) -> Unit) {
        val (pager, tabs, host) = pager()
        bind(pager, host, tabs)
        // Each tab's custom view carries a feed title; the news feature has two feeds, so two
        // tabs.
        assertEquals(listOf("Headlines", "Sport"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.txtVwTitle).text })
        assertEquals(listOf("Headlines"), pageTitles(pager))
        // Selecting the second tab moves the pager to Sport, so tabs and pager stay linked.
        tabs.getTabAt(1)!!.select()
        assertEquals(listOf("Sport"), pageTitles(pager))
        // Tabs are fixed rather than scrollable.
        assertEquals(TabLayout.MODE_FIXED, tabs.tabMode)
        assertEquals(1f, (pager.layoutParams as LinearLayout.LayoutParams).weight)
        dispose()
        assertNull(pager.adapter)
    }

    /**
     * News feeds take the callback before the host fragment.
     */
    @Test
    fun newsFeedsPagerAndTabs() = checkFeedsPager { pager, host, tabs ->
        pager.setNewsFeeds(feature, recorder(), host, TemplateAppCore.currentStationStyle, tabs)
    }

    /**
     * Unlike setNewsFeeds, the host comes before the callback here.
     */
    @Test
    fun youTubeFeedsPagerAndTabs() = checkFeedsPager { pager, host, tabs ->
        pager.setYouTubeFeeds(feature, host, recorder(), TemplateAppCore.currentStationStyle, tabs)
    }
}
