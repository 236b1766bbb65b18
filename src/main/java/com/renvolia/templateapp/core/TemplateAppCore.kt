package com.renvolia.templateapp.core

import com.renvolia.templateapp.core.startup.Startup

/**
 * The loaded startup config and the station the user is on (the first one until another is
 * chosen).
 */
object TemplateAppCore {

    var startup: Startup? = null
        private set

    var currentStation: Startup.Station? = null

    fun init(startup: Startup) {
        this.startup = startup
        currentStation = startup.stations.firstOrNull()
    }
}
