/*
 * Drives one MediaPlayer from start-command actions and keeps the application's isOnDemandPlaying
 * flag in step with it. play releases any old player and prepares the new URL asynchronously. Once
 * prepared, resume starts it, first sending STOP to the live service when isPlaying is set, and
 * marks the playback type ON_DEMAND. pause and release clear the flag, and release also drops the
 * player and its prepared state.
 */
package com.renvolia.framework.player

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import com.renvolia.apptemplate.controller.ATApplication
import com.renvolia.framework.player.StreamingService.Companion.actionOf
import com.renvolia.framework.player.StreamingService.Companion.command

/**
 * On-demand audio: "<package>.action.PLAY" plays the item whose URL is in [EXTRA_URL] (without
 * one, it resumes the current item), ".action.PLAY_PAUSE" toggles, ".action.PAUSE_ONDEMAND" pauses
 * and ".action.STOP" stops; <package> is the package of the service's own class. Playing stops the
 * live radio that plays.
 */
open class OnDemandService : Service() {

    private var player: MediaPlayer? = null
    private var prepared = false

    private val app get() = application as ATApplication

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // A PLAY without a URL resumes the current item, which does nothing until one is
            // prepared.
            actionOf(javaClass, "PLAY") -> intent.getStringExtra(EXTRA_URL)?.let { play(it) } ?: resume()
            actionOf(javaClass, "PLAY_PAUSE") -> if (app.isOnDemandPlaying) pause() else resume()
            actionOf(javaClass, "PAUSE_ONDEMAND") -> pause()
            actionOf(javaClass, "STOP") -> {
                release()
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    private fun play(url: String) {
        release()
        player = MediaPlayer().apply {
            setDataSource(url)
            setOnPreparedListener {
                prepared = true
                resume()
            }
            prepareAsync()
        }
    }

    private fun resume() {
        // Before preparation finishes, or after release, resume does nothing, so a PLAY_PAUSE then
        // has no effect.
        if (!prepared) return
        if (app.isPlaying) startService(command(this, "STOP"))
        app.currentPlaybackType = ATApplication.PlayBackType.ON_DEMAND
        player?.start()
        app.isOnDemandPlaying = true
    }

    private fun pause() {
        // The player is paused only while flagged as playing, and the flag is cleared either way.
        if (app.isOnDemandPlaying) player?.pause()
        app.isOnDemandPlaying = false
    }

    private fun release() {
        player?.release()
        player = null
        prepared = false
        app.isOnDemandPlaying = false
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
