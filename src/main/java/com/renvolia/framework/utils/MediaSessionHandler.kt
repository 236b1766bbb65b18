package com.renvolia.framework.utils

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat

/**
 * The app's own media session. While [enabled] is false (Android Auto has its own session) it is
 * never made active.
 */
class MediaSessionHandler private constructor(context: Context) {

    val session = MediaSessionCompat(context, "MediaSessionHandler")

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
