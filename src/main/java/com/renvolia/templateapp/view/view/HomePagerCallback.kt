/*
 * Lets the home pager bindings hand their cleanup Disposables to a single owner.
 */
package com.renvolia.templateapp.view.view

import disposable.Disposable
import disposable.DisposableAcquirer

interface HomePagerCallback : DisposableAcquirer {
    override fun acquire(disposable: Disposable)
}
