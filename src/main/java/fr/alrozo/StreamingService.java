/*
 * Local live player service that StreamingIntentReceiver sends live-stream commands to.
 */
package fr.alrozo;

public class StreamingService extends com.renvolia.framework.player.StreamingService {

    private static final String TAG = StreamingService.class.getSimpleName();

}
