package com.renvolia.templateapp.model.notification

import android.content.Context
import com.renvolia.apptemplate.controller.ATApplication

/**
 * Push notification settings, kept in the app's preferences.
 */
object NotificationRepo {

    class Category(val name: String)

    private const val HAVE_SHOWN_CATEGORY_SETTING_SCREEN = "haveShownCategorySettingScreen"

    private val preferences
        get() = ATApplication.getInstance().getSharedPreferences("notifications", Context.MODE_PRIVATE)

    fun setHaveShownCategorySettingScreen() {
        preferences.edit().putBoolean(HAVE_SHOWN_CATEGORY_SETTING_SCREEN, true).apply()
    }

    /** Whether the categories screen was shown, at this start or an earlier one. */
    val haveShownCategorySettingScreen: Boolean
        get() = preferences.getBoolean(HAVE_SHOWN_CATEGORY_SETTING_SCREEN, false)

    /** The names of the categories the user chose. */
    val chosenCategories: Set<String>
        get() = preferences.getStringSet("chosenCategories", null).orEmpty()

    /** Chooses [category], or unchooses it when it was chosen. */
    fun toggleCategory(category: Category) {
        val chosen = chosenCategories.toMutableSet()
        if (!chosen.remove(category.name)) chosen += category.name
        preferences.edit().putStringSet("chosenCategories", chosen).apply()
    }
}
