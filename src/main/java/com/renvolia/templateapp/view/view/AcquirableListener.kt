/*
 * Declares a listener that takes ownership of Disposable objects handed to it.
 */
package com.renvolia.templateapp.view.view

import disposable.Disposable
import disposable.DisposableAcquirer

public interface AcquirableListener : DisposableAcquirer {
    override fun acquire(disposable: Disposable)
}
