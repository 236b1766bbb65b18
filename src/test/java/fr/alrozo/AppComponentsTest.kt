/*
 * Robolectric tests that start the app's manifest components as the host would: the launcher
 * activities, the live, on-demand, FM and cast services, the AndroidAutoService browser, the
 * home-screen widgets and the push permission. newProcess() clears the static state of
 * TemplateAppCore and MediaSessionHandler through reflection and runs Application.onCreate again,
 * so a test that calls it sees a cold start. Before each test, registerSources gives
 * ShadowMediaPlayer the live and on-demand URLs so that players can prepare them. Services are
 * driven by startCommand with action intents, and the main looper is drained so that posted player
 * callbacks run before the ATApplication flags are checked.
 */
package fr.alrozo

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.media.session.MediaSession
import android.os.Looper
import android.os.ResultReceiver
import android.view.KeyEvent
import android.widget.TextView
import com.renvolia.apptemplate.controller.ATApplication
import com.renvolia.framework.player.OnDemandService.Companion.EXTRA_URL
import com.renvolia.framework.utils.MediaSessionHandler
import com.renvolia.templateapp.androidauto.ATAndroidAutoService
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.view.activity.AlarmSettingsActivity
import androidx.media.BrowseResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Clears [TemplateAppCore] as a new process has it, then creates the app as the host does. */
fun newProcess() {
    // The field is set with a null receiver, so it must be a static field on the class.
    TemplateAppCore::class.java.getDeclaredField("startup").apply { isAccessible = true }.set(null, null)
    TemplateAppCore.currentStation = null
    // Clearing the singleton makes the next getInstance build a new session.
    MediaSessionHandler::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    // Runs the application's onCreate again, so the startup config is loaded as at process start.
    RuntimeEnvironment.getApplication().onCreate()
}

/** Each app component of the manifest, started as the host starts it. */
@RunWith(RobolectricTestRunner::class)
class AppComponentsTest {

    /**
     * Cast on each access; this fails if the application is not an ATApplication.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ATApplication
    private val streamUrl get() = TemplateAppCore.currentStation!!.streamUrl

    @Before
    fun registerSources() {
        // ShadowMediaPlayer.MediaInfo takes a duration and a preparation delay: 60 seconds,
        // prepared without delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(streamUrl), ShadowMediaPlayer.MediaInfo(60_000, 0))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(OD_URL), ShadowMediaPlayer.MediaInfo(60_000, 0))
    }

    /**
     * single() asserts that exactly one activity in this package answers MAIN with that category.
     */
    private fun launcher(category: String) = app.packageManager
        .queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(app.packageName), 0)
        .single().activityInfo.name

    @Test
    fun phoneAndTvIntrosAreTheLaunchers() {
        assertEquals(IntroActivity::class.java.name, launcher(Intent.CATEGORY_LAUNCHER))
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // The intro screen must show some view with the station's name.
        assertTrue(intro.window.decorView.findViewsWithText("Alrozo"))
        assertEquals(TVIntroActivity::class.java.name, launcher(Intent.CATEGORY_LEANBACK_LAUNCHER))
        // The TV intro only has to set up without throwing.
        Robolectric.buildActivity(TVIntroActivity::class.java).setup()
    }

    @Test
    fun inANewProcessEveryComponentFindsTheStartupConfig() {
        newProcess()
        assertEquals("Alrozo", TemplateAppCore.currentStation!!.name)
        Robolectric.buildActivity(AlarmSettingsActivity::class.java, Intent(app, AlarmSettingsActivity::class.java)).setup()
        val browse = BrowseResult()
        // The browse result collects the items sent for the root, one per station.
        Robolectric.buildService(AndroidAutoService::class.java).create().get().onLoadChildren(ATAndroidAutoService.ROOT, browse)
        assertEquals(listOf("Alrozo", "Alrozo Jazz"), browse.sent.map { it.description.title.toString() })
    }

    /**
     * Returns true when at least one view matches the text.
     */
    private fun android.view.View.findViewsWithText(text: String) =
        ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun liveServicePlaysTheCurrentStationAndStops() {
        // Arguments are flags 0 and start id 1. Later commands on the same controller raise the
        // start id.
        val service = Robolectric.buildService(StreamingService::class.java, Intent("fr.alrozo.action.PLAY")).create().startCommand(0, 1)
        // Lets the player's posted preparation run before playback is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.isPlaying)
        assertEquals(ATApplication.PlayBackType.LIVE, app.currentPlaybackType)
        assertTrue(MediaSessionHandler.getInstance(app).session.isActive)
        // Stopping must also deactivate the media session.
        service.withIntent(Intent("fr.alrozo.action.STOP")).startCommand(0, 2)
        assertFalse(app.isPlaying)
        assertFalse(MediaSessionHandler.getInstance(app).session.isActive)
    }

    @Test
    fun onDemandServicePlaysPausesAndStopsItsItem() {
        val service = Robolectric.buildService(OnDemandService::class.java,
            Intent("fr.alrozo.action.PLAY").putExtra(EXTRA_URL, OD_URL)).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.isOnDemandPlaying)
        assertEquals(ATApplication.PlayBackType.ON_DEMAND, app.currentPlaybackType)
        // PLAY_PAUSE pauses a playing item, and the following PLAY resumes it.
        service.withIntent(Intent("fr.alrozo.action.PLAY_PAUSE")).startCommand(0, 2)
        assertFalse(app.isOnDemandPlaying)
        service.withIntent(Intent("fr.alrozo.action.PLAY")).startCommand(0, 3)
        assertTrue(app.isOnDemandPlaying)
        service.withIntent(Intent("fr.alrozo.action.PAUSE_ONDEMAND")).startCommand(0, 4)
        assertFalse(app.isOnDemandPlaying)
        service.withIntent(Intent("fr.alrozo.action.STOP")).startCommand(0, 5)
        // After STOP, a PLAY with no URL extra no longer starts playback.
        service.withIntent(Intent("fr.alrozo.action.PLAY")).startCommand(0, 6)
        assertFalse(app.isOnDemandPlaying)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun oneKindOfAudioPlaysAtATime() {
        // Both services are created without a start intent and are fed commands one by one.
        val live = Robolectric.buildService(StreamingService::class.java).create()
        val onDemand = Robolectric.buildService(OnDemandService::class.java).create()
        live.withIntent(Intent("fr.alrozo.action.PLAY")).startCommand(0, 1)
        idle()
        onDemand.withIntent(Intent("fr.alrozo.action.PLAY").putExtra(EXTRA_URL, OD_URL)).startCommand(0, 1)
        idle()
        // Starting on-demand playback makes the app start a service. That intent is handed to the
        // live controller here, which leaves live playback stopped.
        live.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        assertEquals(false to true, app.isPlaying to app.isOnDemandPlaying)
        assertEquals(ATApplication.PlayBackType.ON_DEMAND, app.currentPlaybackType)
        // The reverse: starting live playback sends an intent that the on-demand service must obey
        // by stopping.
        live.withIntent(Intent("fr.alrozo.action.PLAY")).startCommand(0, 3)
        idle()
        onDemand.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        assertEquals(true to false, app.isPlaying to app.isOnDemandPlaying)
        assertEquals(ATApplication.PlayBackType.LIVE, app.currentPlaybackType)
    }

    @Test
    fun mediaKeyGivenToTheAppsSessionReachesTheLiveServiceWhichPlays() {
        newProcess()
        // The playback type is set first so the button is routed to the live service.
        app.currentPlaybackType = ATApplication.PlayBackType.LIVE
        // The host hands a media-button event to the active session through the session's binder.
        val session = MediaSessionHandler.getInstance(app).session.mediaSession as MediaSession
        // Reads the platform MediaSession's private binder stub field and calls its onMediaButton.
        // The arguments follow its signature: package, pid, uid, intent, sequence number and
        // result receiver.
        val binder = MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }.get(session)
        val int = Int::class.javaPrimitiveType
        binder.javaClass.getMethod("onMediaButton", String::class.java, int, int, Intent::class.java, int, ResultReceiver::class.java).invoke(
            binder, "android", 1, 1000, Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)), 0, null)
        idle()
        // The button press makes the app start a service; that intent is delivered to a new
        // StreamingService.
        Robolectric.buildService(StreamingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idle()
        assertTrue(app.isPlaying)
    }

    @Test
    fun androidAutoTakesOverTheMediaSessionWhileConnectedAndHandsItBack() {
        val handler = MediaSessionHandler.getInstance(app)
        Robolectric.buildService(StreamingService::class.java, Intent("fr.alrozo.action.PLAY")).create().startCommand(0, 1)
        idle()
        assertTrue(handler.session.isActive)
        val service = Robolectric.buildService(AndroidAutoService::class.java).create().get()
        // A connecting client for AUTO_PACKAGE deactivates the handler's session and turns
        // MediaSessionHandler off, so the service's own session takes over.
        service.onGetRoot(ATAndroidAutoService.AUTO_PACKAGE, 1, null)
        assertFalse(handler.session.isActive)
        assertFalse(MediaSessionHandler.enabled)
        assertTrue(service.session.isActive)
        // Unbinding reverses all three of these changes.
        service.onUnbind(null)
        assertTrue(MediaSessionHandler.enabled)
        assertFalse(service.session.isActive)
        assertTrue(handler.session.isActive)
    }

    @Test
    fun fmServiceTunesToTheCurrentStation() {
        val service = Robolectric.buildService(FMRadioService::class.java).create().startCommand(0, 1)
        // Starting the service must leave its tuner playing at the expected frequency, and
        // destroying it must stop the tuner.
        assertTrue(service.get().tuner.isPlaying)
        assertEquals(98.5f, service.get().tuner.frequencyMHz)
        service.destroy()
        assertFalse(service.get().tuner.isPlaying)
    }

    @Test
    fun chromecastServiceLoadsTheCurrentStationIntoTheCastSession() {
        val service = Robolectric.buildService(ChromecastStreamingService::class.java).create().startCommand(0, 1)
        // cast.CastSession.contentUrl holds the loaded URL; destroying the service clears it.
        assertEquals(streamUrl, cast.CastSession.contentUrl)
        service.destroy()
        assertNull(cast.CastSession.contentUrl)
    }

    @Test
    fun widgetsShowTheStationAndPlayAndStopTheLiveService() {
        newProcess()
        // Both widget sizes use the same layout, and each gets a new StreamingService.
        for (provider in listOf(WidgetProvider4X2::class.java, WidgetProvider4X3::class.java)) {
            val widgets = shadowOf(AppWidgetManager.getInstance(app))
            // createWidget returns a widget id, and getViewFor returns the view inflated for it.
            val view = widgets.getViewFor(widgets.createWidget(provider, R.layout.widget_player))
            assertEquals("Alrozo", view.findViewById<TextView>(R.id.txtVwTitle).text.toString())
            val service = Robolectric.buildService(StreamingService::class.java).create()
            // Play and then stop. Each click sends an intent to StreamingService, which this test
            // delivers itself before checking isPlaying.
            for ((button, playing) in listOf(R.id.btnPlay to true, R.id.btnStop to false)) {
                view.findViewById<android.view.View>(button).performClick()
                val sent = shadowOf(app).nextStartedService
                assertEquals(StreamingService::class.java.name, sent.component!!.className)
                service.withIntent(sent).startCommand(0, 1)
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(playing, app.isPlaying)
            }
        }
    }

    @Test
    fun pushMessagingPermissionIsDeclaredAndRequested() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        // The permission name is the package name followed by the app Manifest's C2D_MESSAGE
        // suffix.
        val name = app.packageName + Manifest.permission.C2D_MESSAGE
        // single() asserts that the permission is declared once, and it must have signature
        // protection.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.permissions!!.single { it.name == name }.protection)
        assertTrue(name in info.requestedPermissions!!)
    }

    companion object {
        /**
         * Registered with ShadowMediaPlayer in registerSources, so the player can prepare it
         * during tests.
         */
        const val OD_URL = "http://localhost:8000/podcast.mp3"
    }
}
