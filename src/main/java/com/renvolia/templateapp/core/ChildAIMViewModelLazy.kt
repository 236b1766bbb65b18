package com.renvolia.templateapp.core

import base.BaseViewModel
import kotlin.reflect.KClass

/**
 * A child view model of [parent], made on first read and owned by it.
 */
class ChildAIMViewModelLazy<VM : Any>(private val parent: BaseViewModel<*>, private val viewModelClass: KClass<VM>) : Lazy<VM> {

    private var cached: VM? = null

    override val value: VM
        get() = cached ?: viewModelClass.java.getDeclaredConstructor().newInstance().also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
