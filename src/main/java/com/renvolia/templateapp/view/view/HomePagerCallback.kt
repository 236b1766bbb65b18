package com.renvolia.templateapp.view.view

import disposables.Disposable
import disposables.DisposableAcquirer

/**
 * Receives the disposable that tears down the home pager adapter, so the holder must call dispose.
 */
interface HomePagerCallback : DisposableAcquirer {
    override fun acquire(disposable: Disposable)
}
