package com.renvolia.apptemplate.controller

import com.renvolia.framework.controller.MainApplication

/**
 * The template's application. [currentPlaybackType] is the kind of audio last started: null
 * until something plays.
 */
open class ATApplication : MainApplication() {

    enum class PlayBackType { LIVE, ON_DEMAND }

    @JvmField
    var currentPlaybackType: PlayBackType? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: ATApplication

        @JvmStatic
        fun getInstance(): ATApplication = instance
    }
}
