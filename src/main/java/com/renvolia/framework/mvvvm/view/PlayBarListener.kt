package com.renvolia.framework.mvvvm.view

import disposable.DisposableAcquirer

/**
 * Play bar listener.
 */
interface PlayBarListener : DisposableAcquirer {

    /**
     * onInit called on initialisation.
     */
    fun onInit(playBar: PlayBar) {
    }

    /**
     * Called on a change of state
     * @param state The new state
     */
    fun onStateChange(state: PlayBarState) {
    }

}
