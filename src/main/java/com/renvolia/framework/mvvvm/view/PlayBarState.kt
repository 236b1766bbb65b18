package com.renvolia.framework.mvvvm.view

/**
 * The states a play bar reports to [PlayBarListener.onStateChange].
 */
enum class PlayBarState { COLLAPSED, EXPANDED }
