package com.renvolia.templateapp.view.activity

import android.app.Activity
import android.content.Intent
import com.renvolia.templateapp.core.TemplateAppCore

/**
 * The onboarding screens in their order, each shown when the startup config calls for it.
 */
object Onboarding {

    const val EXTRA_ON_BOARDING = "onBoarding"

    /** Opens the first screen after [after] (from the start when null) that the config calls for. */
    fun next(activity: Activity, after: Class<out Activity>?) {
        val screens = listOf(
            DefaultStationSelectionActivity::class.java to (TemplateAppCore.userSelectDefaultStationDefinition != null),
            AreasActivity::class.java to (TemplateAppCore.getAreaConfig() != null),
            CategoriesActivity::class.java to (TemplateAppCore.pushNotificationConfig != null)
        )
        screens.drop(screens.indexOfFirst { it.first == after } + 1).firstOrNull { it.second }?.let {
            activity.startActivity(Intent(activity, it.first).putExtra(EXTRA_ON_BOARDING, true))
        }
    }
}
