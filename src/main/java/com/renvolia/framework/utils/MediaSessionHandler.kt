package com.renvolia.framework.utils

import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat

/**
 * The app's own media session. While [enabled] is false (Android Auto has its own session) it is
 * never made active. The media-button events the system sends to it go to the app's own
 * media-button receiver, which acts on them as on any other.
 */
class MediaSessionHandler private constructor(context: Context) {

    val session = MediaSessionCompat(context, "MediaSessionHandler").apply {
        setCallback(object : MediaSessionCompat.Callback() {
            override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
                context.sendBroadcast(Intent(mediaButtonEvent).setComponent(null).setPackage(context.packageName))
                return true
            }
        })
    }

    fun setActive() {
        if (enabled) session.isActive = true
    }

    fun setInactive() {
        session.isActive = false
    }

    companion object {
        @JvmField
        var enabled = true

        private var instance: MediaSessionHandler? = null

        @JvmStatic
        fun getInstance(context: Context): MediaSessionHandler =
            instance ?: MediaSessionHandler(context.applicationContext).also { instance = it }
    }
}
