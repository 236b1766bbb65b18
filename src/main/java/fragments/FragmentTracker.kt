package fragments

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Keeps the fragment that the app registers as the current one: in the activities the app hosts,
 * the top-level fragment last resumed (not the pages inside pagers), until it is destroyed.
 */
object FragmentTracker {

    private var current: Fragment? = null

    private val fragments = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = setCurrentFragment(f)

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (current === f) setCurrentFragment(null)
        }
    }

    /** Registers the current fragment of each activity that [application] hosts. */
    fun track(application: Application) = application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(fragments, false)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })

    fun setCurrentFragment(fragment: Fragment?) {
        current = fragment
    }

    fun getCurrentFragment(): Fragment? = current
}
