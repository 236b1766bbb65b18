package com.renvolia.templateapp.core

import android.content.Context
import com.renvolia.apptemplate.controller.ATApplication
import com.renvolia.apptemplate.widget.ATWidgetProvider4x2
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles

/**
 * The loaded startup config and the station the user is on (the default station the user picked,
 * else the first one, until another is chosen). The onboarding's picks are kept in the app's
 * preferences for later starts.
 */
object TemplateAppCore {

    private const val DEFAULT_STATION_ID = "defaultStationId"
    private const val AREA_ID = "areaId"

    private val preferences
        get() = ATApplication.getInstance().getSharedPreferences("onboarding", Context.MODE_PRIVATE)

    var startup: Startup? = null
        private set

    /** Each change is shown by the app's widgets. */
    var currentStation: Startup.Station? = null
        set(value) {
            field = value
            ATWidgetProvider4x2.updateAll(ATApplication.getInstance())
        }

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

    /** Whether the user picked a default station, at this start or an earlier one. */
    val hasPickedDefaultStation: Boolean
        get() = preferences.contains(DEFAULT_STATION_ID)

    /** Whether the user picked an area, at this start or an earlier one. */
    val hasPickedArea: Boolean
        get() = preferences.contains(AREA_ID)

    /** Makes [station] the current station, now and at later starts. */
    fun pickDefaultStation(station: Startup.Station) {
        currentStation = station
        preferences.edit().putString(DEFAULT_STATION_ID, station.id).apply()
    }

    /** Makes [area] the current area, now and at later starts. */
    fun pickArea(area: Startup.Area) {
        currentArea = area
        preferences.edit().putString(AREA_ID, area.id).apply()
    }

    fun init(startup: Startup) {
        this.startup = startup
        currentStation = startup.stations.find { it.id == preferences.getString(DEFAULT_STATION_ID, null) } ?: startup.stations.firstOrNull()
        currentArea = startup.areaConfig?.areas?.find { it.id == preferences.getString(AREA_ID, null) }
    }
}
