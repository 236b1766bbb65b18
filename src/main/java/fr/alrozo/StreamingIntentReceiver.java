/*
 * Routes headphone-unplug and media-button broadcasts to one of two player services, chosen by the
 * application's current playback type. onReceive reads ATApplication's currentPlaybackType and
 * passes the intent to the live or the on-demand handler. Each handler maps the event to an action
 * string and starts its service with an explicit intent carrying that action. The four protected
 * getters supply the service classes and their action prefixes, so a subclass can redirect both
 * together.
 */
package fr.alrozo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.renvolia.apptemplate.controller.ATApplication;
import com.renvolia.framework.controller.MainApplication;

/**
 * It receive incoming intent events like Headset media button events, headset plug unplug events etc
 * and handle them accordingly.
 *
 */
public class StreamingIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any playback type other than LIVE or ON_DEMAND, including null, matches neither branch,
        // and the broadcast is ignored.
        if (ATApplication.getInstance().currentPlaybackType == ATApplication.PlayBackType.LIVE) {
            handleLiveEvent(context, intent);
        } else if (ATApplication.getInstance().currentPlaybackType == ATApplication.PlayBackType.ON_DEMAND) {
            handleODEvent(context, intent);
        }
    }

    /**
     * Maps on-demand events to on-demand service actions. Unlike the live handler, it accepts the
     * headset hook key and sends PAUSE_ONDEMAND for pause requests rather than STOP.
     */
    private void handleODEvent(Context context, Intent intent) {

        // Any exception is printed and swallowed, so no command is sent and the receiver never
        // throws. Examples are a null action, missing extras, or an application context that is
        // not a MainApplication.
        try {

        // Action strings take the service's package as prefix, e.g. "fr.alrozo.action.STOP" for
        // OnDemandService.
        if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
            Toast.makeText(context, "Headphones disconnected.", Toast.LENGTH_SHORT).show();
            // send an intent to our ondemand service to telling it
            // to stop the audio
            context.startService(new Intent(getOnDemandServicePackageName() + ".action.STOP", null, context,
                    getOnDemandServiceClass()));

        } else if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {

            KeyEvent key_event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);

            // A button press normally arrives as a down broadcast and an up broadcast; acting only
            // on the down event keeps one press from sending two commands.
            if (key_event.getAction() != KeyEvent.ACTION_DOWN)
                return;

            switch (key_event.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                // The hook key and the play/pause key share one PLAY_PAUSE action, which leaves
                // the choice of direction to the service.
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    //start/pause
                    context.startService(new Intent(getOnDemandServicePackageName() + ".action.PLAY_PAUSE", null, context,
                            getOnDemandServiceClass()));
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    // stop
                    context.startService(new Intent(getOnDemandServicePackageName() + ".action.STOP", null, context,
                            getOnDemandServiceClass()));
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    // PLAY works as a toggle here: if on-demand audio is already playing, it sends
                    // fr.alrozo.action.PAUSE_ONDEMAND instead of PLAY.
                    if(((MainApplication) context.getApplicationContext()).isOnDemandPlaying()) {
                        context.startService(new Intent(getOnDemandServicePackageName() + ".action.PAUSE_ONDEMAND", null, context,
                                getOnDemandServiceClass()));
                    } else {
                        context.startService(new Intent(getOnDemandServicePackageName() + ".action.PLAY", null, context,
                                getOnDemandServiceClass()));
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    context.startService(new Intent(getOnDemandServicePackageName() + ".action.PAUSE_ONDEMAND", null, context,
                            getOnDemandServiceClass()));
                    break;
                default:
                    break;
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps live-stream events to streaming service actions. The headset hook key is not listed, so
     * it falls to the default case and does nothing.
     */
    private void handleLiveEvent(Context context, Intent intent) {

        try {

            if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                Toast.makeText(context, "Headphones disconnected.", Toast.LENGTH_SHORT).show();
                // send an intent to our streamingService to telling it
                // to stop the audio
                context.startService(new Intent(getStreamingServicePackageName() + ".action.STOP", null, context,
                        getStreamingServiceClass()));

            } else if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {

                KeyEvent key_event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);

                if (key_event.getAction() != KeyEvent.ACTION_DOWN)
                    return;

                switch (key_event.getKeyCode()) {

                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        // stop
                        context.startService(new Intent(getStreamingServicePackageName() + ".action.STOP", null, context,
                                getStreamingServiceClass()));
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        context.startService(new Intent(getStreamingServicePackageName() + ".action.PLAY", null, context,
                                getStreamingServiceClass()));
                        break;
                    // MEDIA_PAUSE falls through to the play/pause case. Pressing pause on a
                    // playing live stream therefore sends STOP, and pressing it while stopped
                    // starts playback.
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        //start/pause
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        //start/pause
                        if(((MainApplication) context.getApplicationContext()).isPlaying()) {
                            context.startService(new Intent(getStreamingServicePackageName() + ".action.STOP", null, context,
                                    getStreamingServiceClass()));
                        } else {
                            context.startService(new Intent(getStreamingServicePackageName() + ".action.PLAY", null, context,
                                    getStreamingServiceClass()));
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derived from the service class, so overriding getStreamingServiceClass also moves the action
     * prefix, e.g. "fr.alrozo".
     */
    protected String getStreamingServicePackageName() {
        return getStreamingServiceClass().getPackage().getName();
    }

    /**
     * Hook for subclasses. The returned class is the explicit target of live intents and, through
     * getStreamingServicePackageName, the source of their action prefix.
     */
    protected Class getStreamingServiceClass() {
        return StreamingService.class;
    }

    /**
     * Returns the package of getOnDemandServiceClass, so overriding that getter moves the
     * on-demand action prefix with it.
     */
    protected String getOnDemandServicePackageName() {
        return getOnDemandServiceClass().getPackage().getName();
    }

    /**
     * Returns the local subclass of the framework's OnDemandService, which is the target of the
     * on-demand intents.
     */
    protected Class getOnDemandServiceClass() {
        return OnDemandService.class;
    }

}
