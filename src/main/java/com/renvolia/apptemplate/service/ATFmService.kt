/*
 * Each start command has the tuner play the current station's FM frequency, and destroying the
 * service stops the tuner.
 */
package com.renvolia.apptemplate.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.renvolia.templateapp.core.TemplateAppCore
import fm.FmTuner

/**
 * FM radio: while started, the tuner plays the current station's FM frequency.
 */
open class ATFmService : Service() {

    val tuner = FmTuner()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With no current station or no frequency, the service stops itself.
        TemplateAppCore.currentStation?.fmFrequency?.let { tuner.play(it) } ?: stopSelf()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        tuner.stop()
        super.onDestroy()
    }
}
