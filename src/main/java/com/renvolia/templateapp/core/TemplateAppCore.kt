package com.renvolia.templateapp.core

import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles

/**
 * The loaded startup config and the station the user is on (the first one until another is
 * chosen).
 */
object TemplateAppCore {

    var startup: Startup? = null
        private set

    var currentStation: Startup.Station? = null

    /** The area the user picked. */
    var currentArea: Startup.Area? = null

    val currentStationStyle: Styles.Style
        get() = currentStation!!.style

    val currentStationHomeLayout: Startup.LayoutType
        get() = currentStation!!.homeLayout

    val pushNotificationConfig: Startup.PushNotification?
        get() = startup?.pushNotification

    val userSelectDefaultStationDefinition: Startup.UserSelectDefaultStationDefinition?
        get() = startup?.userSelectDefaultStationDefinition

    fun getAreaConfig(): Startup.AreaConfig? = startup?.areaConfig

    fun getCurrentStationFeaturesByType(type: Startup.FeatureType): List<Startup.Station.Feature> =
        currentStation!!.features.filter { it.type == type }

    fun init(startup: Startup) {
        this.startup = startup
        currentStation = startup.stations.firstOrNull()
    }
}
