package com.renvolia.framework.mvvvm.view

/**
 * A play bar, as handed to [PlayBarListener.onInit].
 */
interface PlayBar
