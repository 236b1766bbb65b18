package com.renvolia.templateapp.core.analytics

import androidx.fragment.app.Fragment

/** Collects the app's analytics events; no server is called. */
object AnalyticsRepo {

    /** One entry per navigation event: the fragment's class name and tag. */
    val navigationEvents = mutableListOf<String>()

    fun sendNavigationEventFor(fragment: Fragment) {
        navigationEvents += "${fragment.javaClass.simpleName}:${fragment.tag}"
    }
}
