package com.renvolia.framework.player

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.IBinder
import com.renvolia.apptemplate.controller.ATApplication
import com.renvolia.framework.utils.MediaSessionHandler
import com.renvolia.templateapp.core.TemplateAppCore

/**
 * Live radio: "<package>.action.PLAY" plays the current station's stream (stopping on-demand audio
 * that plays), "<package>.action.STOP" stops it; <package> is the package of the service's own class.
 */
open class StreamingService : Service() {

    private var player: MediaPlayer? = null

    private val app get() = application as ATApplication

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            actionOf(javaClass, "PLAY") -> play()
            actionOf(javaClass, "STOP") -> {
                release()
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    private fun play() {
        val url = TemplateAppCore.currentStation?.streamUrl ?: return
        release()
        if (app.isOnDemandPlaying) startService(command(this, "STOP", OnDemandService::class.java))
        app.currentPlaybackType = ATApplication.PlayBackType.LIVE
        player = MediaPlayer().apply {
            setDataSource(url)
            setOnPreparedListener {
                it.start()
                app.isPlaying = true
                MediaSessionHandler.getInstance(this@StreamingService).setActive()
            }
            prepareAsync()
        }
    }

    private fun release() {
        player?.release()
        player = null
        app.isPlaying = false
        MediaSessionHandler.getInstance(this).setInactive()
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    companion object {
        /** The action [name] ("PLAY", "STOP", ...) as a service of [serviceClass] answers it. */
        fun actionOf(serviceClass: Class<*>, name: String) = serviceClass.`package`!!.name + ".action." + name

        /** An intent with the action [name] for the app's own service of [type] (its live one by default), as its manifest declares it. */
        fun command(context: Context, name: String, type: Class<out Service> = StreamingService::class.java): Intent {
            val service = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SERVICES)
                .services!!.map { Class.forName(it.name) }.first { type.isAssignableFrom(it) }
            return Intent(actionOf(service, name), null, context, service)
        }
    }
}
