/*
 * Local on-demand player service that StreamingIntentReceiver targets for on-demand commands.
 */
package fr.alrozo;

public class OnDemandService extends com.renvolia.framework.player.OnDemandService {

    private static final String TAG = OnDemandService.class.getSimpleName();

}
