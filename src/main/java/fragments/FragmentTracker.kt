package fragments

import androidx.fragment.app.Fragment

/**
 * Keeps the fragment that the app registers as the current one.
 */
object FragmentTracker {

    private var current: Fragment? = null

    fun setCurrentFragment(fragment: Fragment?) {
        current = fragment
    }

    fun getCurrentFragment(): Fragment? = current
}
