/*
 * Robolectric tests that call the view package's list binding adapters directly on newly built
 * list views, with one Recorder standing in for every callback interface. Each test binds data and
 * lays the list out through titles() to read the row titles. It then taps the first row through
 * tapAndPadding and runs the recorder's cleanups to check that the list drops its adapter or its
 * LiveData observer. Tests that bind a ListSource over a MutableLiveData change the value
 * afterwards to check that the rows follow it. titles() must run before any tap, because a
 * RecyclerView has no child rows until it has been laid out.
 */
package com.renvolia.templateapp.view.view

import actionsheet.ActionSheetOptions
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.list.ListSource
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.model.contacts.Contact
import com.renvolia.templateapp.model.favourite.tracks.FavouriteTrack
import disposable.Disposable
import download.DownloadRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One object for every list callback: it records the picked items and keeps the cleanups. */
private class Recorder : StationsCallbacks, AreasCallback, CatchupCallback, OnDemandCallback, ContactsCallback,
    AppSelectionCallback, WebDetailCallback, FavouriteTracksCallback, TracksCallbacks {
    /**
     * Every item handed to a select callback is added here in call order. tapAndPadding compares
     * the whole list, so a tap whose callback records nothing must leave it empty.
     */
    val picked = mutableListOf<Any>()
    /**
     * Holds the Disposables that the binding adapters hand over through acquire. Nothing is torn
     * down until dispose() runs them all.
     */
    private val disposables = mutableListOf<Disposable>()
    override fun acquire(disposable: Disposable) { disposables += disposable }
    fun dispose() = disposables.forEach { it.dispose() }
    override fun onStationSelected(station: Startup.Station) { picked += station }
    override fun onAreaSelected(area: Startup.Area) { picked += area }
    override fun onOdItemSelected(odItem: ODItem) { picked += odItem }
    override fun onAppSelected(app: Startup.Station.App) { picked += app }
    override fun onWebLinkSelected(link: Startup.Station.Link) { picked += link }
    /**
     * These three do nothing, and no test here calls for an action sheet, a share or a download.
     */
    override fun displayBottomActionSheet(options: ActionSheetOptions, items: List<*>) {}
    override fun shareODItem(odItem: ODItem) {}
    override fun startDownload(request: DownloadRequest) {}
}

/** The template's list binding adapters, called as a generated binding would call them. */
@RunWith(RobolectricTestRunner::class)
class ListBindingsTest {

    /**
     * A set-up ComponentActivity, used by every binding as both the context and the lifecycle
     * owner. JUnit builds a new test instance, and so a new activity, for each test.
     */
    private val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val recorder = Recorder()
    /**
     * This getter is read on every access, and the !! throws if TemplateAppCore has no current
     * station.
     */
    private val station get() = TemplateAppCore.currentStation!!
    /**
     * The bottom padding that tapAndPadding expects on every list it checks.
     */
    private val playBarHeight get() = owner.resources.getDimensionPixelSize(R.dimen.play_bar_height)

    /**
     * Builds an ON_DEMAND feature titled "Feature" with no layout by default. Tests pass THEME_TWO
     * or THEME_THREE to get the grid layouts.
     */
    private fun feature(layout: Startup.LayoutType? = null) =
        Startup.Station.Feature(Startup.FeatureType.ON_DEMAND, "Feature", layout, 1, null)

    /** Lays the list out at 480x800 and reads its rows' titles. */
    private fun TemplateRecyclerView.titles(): List<String> {
        // Exact 480x800 specs let the view measure and lay out rows with no parent or window. Only
        // rows that fit into the 800 px height become children.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 800)
        // Reads only the attached child rows, so every row layout used here must contain
        // txtVwTitle.
        return List(childCount) { getChildAt(it).findViewById<TextView>(R.id.txtVwTitle).text.toString() }
    }

    /** The first row's tap reaches the recorder with [item]; the padding is the play bar's. */
    private fun TemplateRecyclerView.tapAndPadding(item: Any?) {
        // Requires an earlier layout, because getChildAt(0) has no row to return until then.
        getChildAt(0).performClick()
        // listOfNotNull turns a null item into an empty list, so tapAndPadding(null) asserts that
        // the tap recorded nothing. Catchup, contacts and tracks use it this way.
        assertEquals(listOfNotNull(item), recorder.picked)
        // Every test that calls this passes true as the last binding argument.
        assertEquals(playBarHeight, paddingBottom)
    }

    /** Disposing what the callback acquired cleans the list up. */
    private fun TemplateRecyclerView.disposes() {
        recorder.dispose()
        assertNull(adapter)
    }

    @Test
    fun stationsAreListedAndATapPicksOne() = StationsRecyclerView(owner).run {
        // Binds the stations from the startup config, which should give two rows.
        setStations(TemplateAppCore.startup!!.stations, owner, recorder, true)
        assertEquals(listOf("Alrozo", "Alrozo Jazz"), titles())
        // The first row must be the current station.
        tapAndPadding(station)
        disposes()
    }

    @Test
    fun areasAreListedAndATapPicksOne() = AreasRecyclerView(owner).run {
        // The !! fails the test if there is no area config.
        val areas = TemplateAppCore.getAreaConfig()!!.areas
        setAreas(areas, owner, recorder)
        assertEquals(listOf("Paris", "Lyon"), titles())
        // Taps the second row rather than the first, which checks that a row maps to its own
        // position. This list has no padding check.
        getChildAt(1).performClick()
        assertEquals(listOf(areas[1]), recorder.picked)
        disposes()
    }

    @Test
    fun catchupEpisodesAreListed() = CatchupItemRecyclerView(owner).run {
        setCatchupItems(listOf(Episode("Morning show")), owner, recorder, true)
        assertEquals(listOf("Morning show"), titles())
        tapAndPadding(null)
        disposes()
    }

    @Test
    fun onDemandItemsFollowTheirSource() {
        // The LiveData starts with one item, so the first layout already shows a row.
        val data = MutableLiveData(listOf(ODItem("Interview")))
        EmptyStateODItemRecyclerView(owner).run {
            setODItems(feature(), ListSource(data), owner, recorder, true)
            assertEquals(listOf("Interview"), titles())
            // The owner is resumed, so setValue reaches the list's observer at once, and the next
            // titles() layout shows both new items.
            data.value = listOf(ODItem("Live set"), ODItem("Talk"))
            assertEquals(listOf("Live set", "Talk"), titles())
            // data.value!![0] is "Live set", the first item of the replaced list.
            tapAndPadding(data.value!![0])
            disposes()
            // After the cleanups run, the list must no longer observe the source.
            assertFalse(data.hasObservers())
        }
        // ODItemRecyclerView keeps its adapter on dispose; only the observer goes.
        ODItemRecyclerView(owner).run {
            setODItems(feature(), ListSource(data), owner, recorder)
            data.value = listOf(ODItem("News"))
            assertEquals(listOf("News"), titles())
            // This runs every disposable acquired so far, including those from the block above.
            recorder.dispose()
            assertFalse(data.hasObservers())
            assertNotNull(adapter)
        }
    }

    @Test
    fun channelItemsShowTheEmptyStateWhileEmpty() {
        // With no initial value, the list has nothing to show at first.
        val data = MutableLiveData<List<ODItem>>()
        EmptyStateODItemRecyclerView(owner).run {
            // This overload also takes an empty-state drawable id, which appears as the foreground
            // while no items have arrived.
            setODItems(feature(), null, ListSource(data), android.R.drawable.ic_delete, owner, recorder, true)
            assertNotNull(foreground)
            data.value = listOf(ODItem("Episode 1"))
            // The first non-empty value removes the empty-state foreground.
            assertNull(foreground)
            assertEquals(listOf("Episode 1"), titles())
            tapAndPadding(data.value!![0])
            disposes()
            assertFalse(data.hasObservers())
        }
    }

    @Test
    fun contactsAreListed() = ContactsRecyclerView(owner).run {
        setContacts(listOf(Contact("Studio")), owner, recorder, true)
        assertEquals(listOf("Studio"), titles())
        tapAndPadding(null)
        disposes()
    }

    @Test
    fun otherAppsAreListedAndATapPicksOne() = OtherAppsRecyclerView(owner).run {
        setOtherApps(station.apps, owner, recorder, true)
        assertEquals(listOf("Alrozo Jazz"), titles())
        tapAndPadding(station.apps[0])
        disposes()
    }

    @Test
    fun webLinksAreAGridInThemeTwoAndATapPicksOne() = WebDetailItemRecyclerView(owner).run {
        setWebLinks(feature(Startup.LayoutType.THEME_TWO), station.links, owner, recorder, true)
        // THEME_TWO gives a two-column grid.
        assertEquals(2, (layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("Website"), titles())
        tapAndPadding(station.links[0])
        disposes()
    }

    @Test
    fun favouriteTracksFollowTheirSourceAndShowThePlaceholderWhileEmpty() {
        // Starts with an empty list, not an unset value, to check that an empty value also shows
        // the placeholder.
        val data = MutableLiveData(emptyList<FavouriteTrack>())
        EmptyStateFavouriteTrackItemsRecyclerView(owner).run {
            setTracks(feature(), ListSource(data), owner, recorder, true)
            // The Robolectric shadow reports which resource the foreground drawable was created
            // from.
            assertEquals(R.drawable.favourite_tracks_empty, shadowOf(foreground).createdFromResId)
            data.value = listOf(FavouriteTrack("Song A"))
            assertEquals(listOf("Song A"), titles())
            assertNull(foreground)
            // The new value replaces the rows instead of adding to them, so only "Song B" remains.
            data.value = listOf(FavouriteTrack("Song B"))
            assertEquals(listOf("Song B"), titles())
            tapAndPadding(null)
            disposes()
            assertFalse(data.hasObservers())
        }
    }

    @Test
    fun tracksFollowTheirSourceAndTheOnAirTrackSpansTheGrid() {
        val data = MutableLiveData(listOf(NowPlaying("On air")))
        TrackItemsRecyclerView(owner).run {
            // THEME_THREE gives a two-column grid.
            setTracks(feature(Startup.LayoutType.THEME_THREE), ListSource(data), owner, recorder, true)
            data.value = listOf(NowPlaying("On air"), NowPlaying("Before"), NowPlaying("Earlier"))
            assertEquals(listOf("On air", "Before", "Earlier"), titles())
            val spans = (layoutManager as GridLayoutManager).spanSizeLookup
            // The first item, the on-air track, spans both columns, and each later item takes one.
            assertEquals(listOf(2, 1, 1), List(3) { spans.getSpanSize(it) })
            tapAndPadding(null)
            disposes()
            assertFalse(data.hasObservers())
            // With no adapter every position spans both columns.
            assertEquals(2, spans.getSpanSize(1))
        }
    }

    @Test
    fun tracksBoundAgainOrWithNoCallbackStopFollowingTheirSource() {
        val data = MutableLiveData(listOf(NowPlaying("On air")))
        // Uses its own controller so that the test can destroy the lifecycle later.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        TrackItemsRecyclerView(controller.get()).run {
            // Binds with no callback, so no disposable is handed out.
            setTracks(feature(), ListSource(data), controller.get(), null, false)
            // Keeps the first adapter, which the second bind replaces.
            val replaced = tracksAdapter!!
            setTracks(feature(), ListSource(data), controller.get(), null, false)
            data.value = listOf(NowPlaying("Next"), NowPlaying("On air"))
            // The replaced adapter still has one item after the change, so the first binding
            // stopped following the source.
            assertEquals(1, replaced.itemCount)
            assertEquals(2, tracksAdapter!!.itemCount)
            // With no callback to take a disposable, destroying the owner's lifecycle is what must
            // remove the observer.
            controller.destroy()
            assertFalse(data.hasObservers())
        }
    }

    @Test
    fun trackPreviewTakesItsColourAndProgress() = TrackPreviewView(owner).run {
        // Takes a colour string; "#FF0000" parses to Color.RED.
        setProgressColor("#FF0000")
        assertEquals(Color.RED, progressTintList!!.defaultColor)
        // The cast to Int? selects the overload that takes a nullable colour int.
        setProgressColor(Color.BLUE as Int?)
        assertEquals(Color.BLUE, progressTintList!!.defaultColor)
        setProgress(40)
        assertEquals(40, progress)
    }
}
