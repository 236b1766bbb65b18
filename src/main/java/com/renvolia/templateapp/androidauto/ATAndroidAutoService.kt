/*
 * Serves the startup config's stations to media browser clients as one flat list and plays them
 * through StreamingService. Android Auto's first root request sets a flag and activates this
 * service's own session. Unbinding clears the flag and deactivates that session, and while the app
 * is playing it makes MediaSessionHandler's session active instead. The session is made in
 * onCreate and released in onDestroy, so it lasts as long as the service.
 */
package com.renvolia.templateapp.androidauto

import android.os.Bundle
import android.content.Intent
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.renvolia.framework.controller.MainApplication
import com.renvolia.framework.player.StreamingService
import com.renvolia.framework.utils.MediaSessionHandler
import com.renvolia.templateapp.core.TemplateAppCore

/**
 * Android Auto's media browser: the stations to browse, and a session of its own whose play and
 * stop drive the live service. Auto asking for the root is its connection; its unbinding ends it,
 * and the app's own session is made active again while live radio plays.
 */
open class ATAndroidAutoService : MediaBrowserServiceCompat() {

    lateinit var session: MediaSessionCompat
    /**
     * Stops onAndroidAutoConnected from running again while Auto stays connected, since onGetRoot
     * can be asked more than once; onUnbind clears it.
     */
    private var autoConnected = false

    override fun onCreate() {
        super.onCreate()
        session = MediaSessionCompat(this, "ATAndroidAutoService")
        session.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                startService(StreamingService.command(this@ATAndroidAutoService, "PLAY"))
            }

            override fun onStop() {
                startService(StreamingService.command(this@ATAndroidAutoService, "STOP"))
            }

            override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
                // With no startup config, or an id that matches no station, this returns before
                // anything changes, so nothing plays.
                TemplateAppCore.currentStation = TemplateAppCore.startup?.stations?.find { it.id == mediaId } ?: return
                onPlay()
            }
        })
        // Browser clients reach this session through the token, so it is set once the callback is
        // in place.
        sessionToken = session.sessionToken
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        if (clientPackageName == AUTO_PACKAGE && !autoConnected) {
            autoConnected = true
            onAndroidAutoConnected()
        }
        return BrowserRoot(ROOT, null)
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaItem>>) {
        // Ignores parentId: every request gets all stations, each playable under its id, which is
        // what onPlayFromMediaId looks up. With no startup config the list is empty.
        result.sendResult(TemplateAppCore.startup?.stations.orEmpty().map {
            MediaItem(MediaDescriptionCompat.Builder().setMediaId(it.id).setTitle(it.name).build(), MediaItem.FLAG_PLAYABLE)
        }.toMutableList())
    }

    override fun onUnbind(intent: Intent?): Boolean {
        if (autoConnected) {
            autoConnected = false
            onAndroidAutoDisconnected()
        }
        return super.onUnbind(intent)
    }

    open fun onAndroidAutoConnected() {
        session.isActive = true
    }

    open fun onAndroidAutoDisconnected() {
        session.isActive = false
        if ((application as MainApplication).isPlaying) MediaSessionHandler.getInstance(this).setActive()
    }

    override fun onDestroy() {
        session.release()
        super.onDestroy()
    }

    companion object {
        const val AUTO_PACKAGE = "com.google.android.projection.gearhead"
        const val ROOT = "root"
    }
}
