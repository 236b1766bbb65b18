package com.renvolia.framework.mvvvm

/**
 * The theme attributes the binding adapters resolve.
 */
object AttrResources {
    val homeAsUpIndicator = R.attr.homeAsUpIndicator
}
