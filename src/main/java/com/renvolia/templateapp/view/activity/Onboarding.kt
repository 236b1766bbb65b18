package com.renvolia.templateapp.view.activity

import android.app.Activity
import android.content.Intent
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.model.notification.NotificationRepo

/**
 * The onboarding screens in their order, each shown when the startup config calls for it and its
 * step is not done yet.
 */
object Onboarding {

    const val EXTRA_ON_BOARDING = "onBoarding"

    /** Opens the first screen after [after] (from the start when null) that the config calls for. */
    fun next(activity: Activity, after: Class<out Activity>?) {
        val screens = listOf(
            DefaultStationSelectionActivity::class.java to (TemplateAppCore.userSelectDefaultStationDefinition != null && !TemplateAppCore.hasPickedDefaultStation),
            AreasActivity::class.java to (TemplateAppCore.getAreaConfig() != null && !TemplateAppCore.hasPickedArea),
            CategoriesActivity::class.java to (TemplateAppCore.pushNotificationConfig != null && !NotificationRepo.haveShownCategorySettingScreen)
        )
        screens.drop(screens.indexOfFirst { it.first == after } + 1).firstOrNull { it.second }?.let {
            activity.startActivity(Intent(activity, it.first).putExtra(EXTRA_ON_BOARDING, true))
        }
    }
}
