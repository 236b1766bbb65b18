package com.renvolia.templateapp.model.notification

import android.content.Context
import com.renvolia.apptemplate.controller.ATApplication

/**
 * Push notification settings, kept in the app's preferences.
 */
object NotificationRepo {

    class Category(val name: String)

    private val preferences
        get() = ATApplication.getInstance().getSharedPreferences("notifications", Context.MODE_PRIVATE)

    fun setHaveShownCategorySettingScreen() {
        preferences.edit().putBoolean("haveShownCategorySettingScreen", true).apply()
    }
}
