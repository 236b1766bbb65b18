/*
 * Declares a callback that takes ownership of Disposable objects handed to it.
 */
package com.renvolia.templateapp.view.view

import disposable.Disposable
import disposable.DisposableAcquirer

public interface AcquirableCallback : DisposableAcquirer {
    override fun acquire(disposable: Disposable)
}
