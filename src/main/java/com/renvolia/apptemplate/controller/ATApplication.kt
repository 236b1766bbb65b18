package com.renvolia.apptemplate.controller

import com.renvolia.framework.controller.MainApplication
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.startup.Startup
import fragments.FragmentTracker
import org.json.JSONObject

/**
 * The template's application: loads the startup config asset into [TemplateAppCore] when it is
 * created, so every component finds it, and tracks the current fragment. [currentPlaybackType] is
 * the kind of audio last started: null until something plays.
 */
open class ATApplication : MainApplication() {

    enum class PlayBackType { LIVE, ON_DEMAND }

    @JvmField
    var currentPlaybackType: PlayBackType? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        FragmentTracker.track(this)
        TemplateAppCore.init(Startup.fromJson(JSONObject(assets.open(STARTUP_ASSET).bufferedReader().use { it.readText() })))
    }

    companion object {
        const val STARTUP_ASSET = "startup.json"

        private lateinit var instance: ATApplication

        @JvmStatic
        fun getInstance(): ATApplication = instance
    }
}
