/*
 * Checks under Robolectric which service class and action StreamingIntentReceiver starts for a
 * broadcast, given the application's playback type and playing flags. Each case goes through sent,
 * which sets the type on the shared application, hands the intent straight to a new receiver and
 * reads back the service start the shadow recorded. Flags set on the application within a test
 * carry into its later calls, so the order of assertions matters.
 */
package fr.alrozo

import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import com.renvolia.apptemplate.controller.ATApplication
import com.renvolia.apptemplate.controller.ATApplication.PlayBackType.LIVE
import com.renvolia.apptemplate.controller.ATApplication.PlayBackType.ON_DEMAND
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Which command the receiver sends to which service, by playback type, key and state. */
@RunWith(RobolectricTestRunner::class)
class StreamingIntentReceiverTest {

    private val app get() = RuntimeEnvironment.getApplication() as ATApplication

    /** The service class and action sent for [intent] under [type], or null when nothing is sent. */
    private fun sent(type: ATApplication.PlayBackType?, intent: Intent): Pair<String, String>? {
        // The receiver reads the playback type from the application, so it must be set before
        // onReceive runs.
        app.currentPlaybackType = type
        StreamingIntentReceiver().onReceive(app, intent)
        // A null here means no service was started; a started intent lacking a component or action
        // fails the test through the non-null assertions.
        return shadowOf(app).nextStartedService?.let { it.component!!.className to it.action!! }
    }

    /**
     * Key presses default to ACTION_DOWN, so only onlyKeyDownIsActedOn builds a key-up event.
     */
    private fun key(code: Int, action: Int = KeyEvent.ACTION_DOWN) =
        Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(action, code))

    private val live = StreamingService::class.java.name
    private val onDemand = OnDemandService::class.java.name

    @Test
    fun onlyKeyDownIsActedOn() {
        assertNull(sent(LIVE, key(KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.ACTION_UP)))
        assertNull(sent(ON_DEMAND, key(KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.ACTION_UP)))
    }

    @Test
    fun withNoPlaybackTypeNothingIsSent() {
        assertNull(sent(null, key(KeyEvent.KEYCODE_MEDIA_PLAY)))
        assertNull(sent(null, Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)))
    }

    @Test
    fun headphonesUnpluggedStopWhatPlays() {
        assertEquals(live to "fr.alrozo.action.STOP", sent(LIVE, Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)))
        assertEquals(onDemand to "fr.alrozo.action.STOP", sent(ON_DEMAND, Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)))
    }

    @Test
    fun liveKeysPlayStopAndToggleByWhetherItPlays() {
        assertEquals(live to "fr.alrozo.action.PLAY", sent(LIVE, key(KeyEvent.KEYCODE_MEDIA_PLAY)))
        assertEquals(live to "fr.alrozo.action.STOP", sent(LIVE, key(KeyEvent.KEYCODE_MEDIA_STOP)))
        // With isPlaying still false, the live pause key yields PLAY rather than STOP.
        assertEquals(live to "fr.alrozo.action.PLAY", sent(LIVE, key(KeyEvent.KEYCODE_MEDIA_PAUSE)))
        // From here on the live play-pause key sees something playing and so turns into STOP.
        app.isPlaying = true
        assertEquals(live to "fr.alrozo.action.STOP", sent(LIVE, key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)))
        // HEADSETHOOK sends nothing under LIVE, though under ON_DEMAND it toggles.
        assertNull(sent(LIVE, key(KeyEvent.KEYCODE_HEADSETHOOK)))
    }

    @Test
    fun onDemandKeysToggleAndThePlayKeyPausesWhatPlays() {
        assertEquals(onDemand to "fr.alrozo.action.PLAY_PAUSE", sent(ON_DEMAND, key(KeyEvent.KEYCODE_HEADSETHOOK)))
        assertEquals(onDemand to "fr.alrozo.action.PLAY_PAUSE", sent(ON_DEMAND, key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)))
        assertEquals(onDemand to "fr.alrozo.action.PAUSE_ONDEMAND", sent(ON_DEMAND, key(KeyEvent.KEYCODE_MEDIA_PAUSE)))
        assertEquals(onDemand to "fr.alrozo.action.PLAY", sent(ON_DEMAND, key(KeyEvent.KEYCODE_MEDIA_PLAY)))
        // Once on-demand playback is flagged, the play key pauses instead of playing.
        app.isOnDemandPlaying = true
        assertEquals(onDemand to "fr.alrozo.action.PAUSE_ONDEMAND", sent(ON_DEMAND, key(KeyEvent.KEYCODE_MEDIA_PLAY)))
    }

    @Test
    fun aMalformedBroadcastIsIgnored() {
        // A media-button broadcast lacking the key event extra, and an intent with no action, both
        // start nothing.
        assertNull(sent(LIVE, Intent(Intent.ACTION_MEDIA_BUTTON)))
        assertNull(sent(ON_DEMAND, Intent()))
    }
}
