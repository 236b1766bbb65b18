package com.renvolia.framework.mvvvm.view

import disposable.DisposableAcquirer

/**
 * Navigation click listener.
 */
interface NavigationClickListener : DisposableAcquirer {

    /**
     * onNavigationClick called on navigation button click.
     */
    fun onNavigationClick()

}
