/*
 * Robolectric tests for the station, area, notification-category and alarm-settings screens. The
 * onboarding test starts IntroActivity and follows each intent it fires through next, which checks
 * the target class and the onboarding extra before building that screen with the same intent. Rows
 * are read and tapped after forcing the RecyclerView to measure and lay out. Picks are checked in
 * TemplateAppCore, NotificationRepo and a home-screen widget, and after newProcess the choices are
 * still there and onboarding is not shown again. Other tests open screens directly, outside
 * onboarding, after startIntro has loaded the config.
 */
package com.renvolia.templateapp.view.activity

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.media.MediaRouter
import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvolia.framework.mvvvm.view.AIMToolbar
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.model.notification.NotificationRepo
import fr.alrozo.IntroActivity
import fr.alrozo.WidgetProvider4X2
import fr.alrozo.newProcess
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The four screens as the host starts them, and the onboarding that joins them. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /** The screen that [from] started, started by the host with its intent. */
    private fun <A : Activity> next(from: Activity, screen: Class<A>): A {
        // Robolectric removes the intent it returns, so each call sees the next started activity
        // only once.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra(Onboarding.EXTRA_ON_BOARDING, false))
        // Building with the same intent passes on the onboarding extra, so the new screen
        // continues the chain.
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun RecyclerView.rows(): List<View> {
        // With no window the list never lays out on its own; an exact 480×800 measure and layout
        // make it create views for the visible rows.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 800)
        return List(childCount) { getChildAt(it) }
    }

    private fun Activity.titles() = findViewById<RecyclerView>(R.id.list).rows().map { it.findViewById<TextView>(R.id.txtVwTitle).text.toString() }

    private fun Activity.tapRow(index: Int) = findViewById<RecyclerView>(R.id.list).rows()[index].performClick()

    /**
     * The toolbar's navigation button is its ImageButton child.
     */
    private fun Activity.navigationButton() = findViewById<AIMToolbar>(R.id.toolbar).let { t ->
        (0 until t.childCount).map { t.getChildAt(it) }.first { it is ImageButton }
    }

    /** Loads the config as the intro does, and drops the onboarding it opens. */
    private fun startIntro(): Activity =
        Robolectric.buildActivity(IntroActivity::class.java).setup().get().also { shadowOf(it).nextStartedActivity }

    @Test
    fun onboardingPicksAStationAnAreaAndCategoriesThenEndsAndIsKept() {
        val widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
        // The widget exists before the intro so the test can see it updated with the picked
        // station's name.
        val widget = widgets.createWidget(WidgetProvider4X2::class.java, R.layout.widget_player)
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()

        val stations = next(intro, DefaultStationSelectionActivity::class.java)
        assertEquals(listOf("Alrozo", "Alrozo Jazz"), stations.titles())
        // Row 1 is Alrozo Jazz, so the current station becomes alrozo-jazz and the screen
        // finishes.
        stations.tapRow(1)
        assertEquals("alrozo-jazz", TemplateAppCore.currentStation!!.id)
        assertTrue(stations.isFinishing)
        // Idling runs queued main-thread work before the widget's views are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Alrozo Jazz", widgets.getViewFor(widget).findViewById<TextView>(R.id.txtVwTitle).text.toString())

        val areas = next(stations, AreasActivity::class.java)
        assertEquals(listOf("Paris", "Lyon"), areas.titles())
        areas.tapRow(1)
        assertEquals("lyon", TemplateAppCore.currentArea!!.id)
        assertTrue(areas.isFinishing)

        val categories = next(areas, CategoriesActivity::class.java)
        assertEquals(listOf("News", "Music"), categories.titles())
        // Each row is itself a CheckedTextView whose check follows
        // NotificationRepo.chosenCategories; rows are laid out afresh on each call.
        fun newsChecked() = (categories.findViewById<RecyclerView>(R.id.list).rows()[0] as CheckedTextView).isChecked
        // Two taps on the same row toggle News into the chosen set and out again.
        categories.tapRow(0)
        assertEquals(setOf("News"), NotificationRepo.chosenCategories)
        assertTrue(newsChecked())
        categories.tapRow(0)
        assertEquals(emptySet<String>(), NotificationRepo.chosenCategories)
        assertFalse(newsChecked())
        // Continue ends onboarding: the screen finishes and starts nothing.
        categories.findViewById<View>(R.id.btnContinue).performClick()
        assertTrue(categories.isFinishing)
        assertNull(shadowOf(categories).nextStartedActivity)

        // After newProcess a fresh intro starts no screen, and the station and area picks are
        // still current.
        newProcess()
        assertNull(shadowOf(Robolectric.buildActivity(IntroActivity::class.java).setup().get()).nextStartedActivity)
        assertEquals("alrozo-jazz", TemplateAppCore.currentStation!!.id)
        assertEquals("lyon", TemplateAppCore.currentArea!!.id)
    }

    @Test
    fun withoutOnboardingAPickOrBackGoesBack() {
        // Loads the config the screens read; opened outside onboarding, they have no extra.
        startIntro()
        val areas = Robolectric.buildActivity(AreasActivity::class.java).setup().get()
        // Without the onboarding extra a pick just finishes the screen and opens nothing.
        areas.tapRow(0)
        assertTrue(areas.isFinishing)
        assertNull(shadowOf(areas).nextStartedActivity)

        // For each screen, the toolbar's navigation button finishes it; the simple name labels a
        // failure.
        for (screen in listOf(DefaultStationSelectionActivity::class.java, AreasActivity::class.java, CategoriesActivity::class.java, AlarmSettingsActivity::class.java)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            activity.navigationButton().performClick()
            assertTrue(screen.simpleName, activity.isFinishing)
        }
    }

    @Test
    fun alarmSettingsSetsUpTheMediaRouter() {
        startIntro()
        val alarm = Robolectric.buildActivity(AlarmSettingsActivity::class.java).setup().get()
        // The alarm screen's route button is limited to live audio routes.
        assertEquals(MediaRouter.ROUTE_TYPE_LIVE_AUDIO, alarm.findViewById<android.app.MediaRouteButton>(R.id.mediaRouteButton).routeTypes)
    }

    @Test
    fun clearingTheViewDisposesWhatItsBindingsHandedOver() {
        startIntro()
        // The controller is kept so the activity can be destroyed after its views are captured.
        val controller = Robolectric.buildActivity(AreasActivity::class.java).setup()
        val button = controller.get().navigationButton()
        val list = controller.get().findViewById<RecyclerView>(R.id.list)
        assertTrue(button.hasOnClickListeners())
        // Destroying the activity clears its view, which disposes what the bindings handed over:
        // the navigation click listener and the list adapter go.
        controller.destroy()
        assertFalse(button.hasOnClickListeners())
        assertNull(list.adapter)
    }

    @Test
    fun onboardingSkipsWhatTheConfigLeavesOutOrIsDone() {
        val intro = startIntro()
        val json = JSONObject(intro.assets.open("startup.json").reader().readText())
        // With no default-station pick and no area config, those two steps are skipped.
        json.remove("userSelectDefaultStation")
        json.remove("areaConfig")
        TemplateAppCore.init(Startup.fromJson(json))
        // With null as the screen just left, next starts the first step the config still needs,
        // here categories.
        Onboarding.next(intro, null)
        assertEquals(CategoriesActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        // Once the category screen is marked as shown, no step remains.
        NotificationRepo.setHaveShownCategorySettingScreen()
        Onboarding.next(intro, null)
        assertNull(shadowOf(intro).nextStartedActivity)
        // With push notifications removed as well, next from the station screen starts nothing.
        json.remove("pushNotification")
        TemplateAppCore.init(Startup.fromJson(json))
        Onboarding.next(intro, DefaultStationSelectionActivity::class.java)
        assertNull(shadowOf(intro).nextStartedActivity)
    }
}
