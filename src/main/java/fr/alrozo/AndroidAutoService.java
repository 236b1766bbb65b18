/*
 * Turns the shared MediaSessionHandler off while Android Auto is connected and on again after it
 * disconnects, running the parent's handler after each change.
 */
package fr.alrozo;

import com.renvolia.apptemplate.controller.ATApplication;
import com.renvolia.framework.utils.MediaSessionHandler;
import com.renvolia.templateapp.androidauto.ATAndroidAutoService;

public class AndroidAutoService extends ATAndroidAutoService {

    @Override
    public void onAndroidAutoConnected() {
        // Deactivate and disable the app's own MediaSession while Android Auto is connected
        MediaSessionHandler.getInstance(ATApplication.getInstance()).setInactive();
        // A static flag, so it stays false until the disconnect callback sets it back.
        MediaSessionHandler.enabled = false;
        super.onAndroidAutoConnected();
    }

    @Override
    public void onAndroidAutoDisconnected() {
        MediaSessionHandler.enabled = true;
        super.onAndroidAutoDisconnected();
    }

}
