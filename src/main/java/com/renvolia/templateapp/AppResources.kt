package com.renvolia.templateapp

/**
 * The dimensions the binding adapters read.
 */
object AppResources {
    val play_bar_height = R.dimen.play_bar_height
}
