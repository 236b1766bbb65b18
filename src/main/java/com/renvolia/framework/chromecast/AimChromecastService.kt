/*
 * Each start command loads the current station's stream and name into the cast session, and
 * destroying the service ends the session.
 */
package com.renvolia.framework.chromecast

import android.app.Service
import android.content.Intent
import android.os.IBinder
import cast.CastSession
import com.renvolia.templateapp.core.TemplateAppCore

/**
 * Chromecast: while started, the cast session plays the current station's stream.
 */
open class AimChromecastService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With no current station the service stops itself.
        TemplateAppCore.currentStation?.let { CastSession.load(it.streamUrl, it.name) } ?: stopSelf()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        CastSession.end()
        super.onDestroy()
    }
}
