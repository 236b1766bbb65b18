/*
 * Gives views bound to a view model of type T an abstract FrameLayout base: every constructor runs
 * the init hook, and subclasses implement bindLayout to apply a view model.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import base.BaseViewModel

/**
 * BindingFrameLayout Basic frame layout that allows data binding
 */
abstract class BindingFrameLayout<T : BaseViewModel<*>> : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Overrides of init run from here, before a subclass's own property initializers, so they must
     * not rely on subclass fields.
     */
    init {
        init()
    }

    open fun init() {

    }

    abstract fun bindLayout(viewModel: T)

}
