/*
 * Combines the catch-up item listener with the ability to take ownership of Disposable objects.
 */
package com.renvolia.templateapp.view.view

import catchup.CatchupAdapter
import disposable.Disposable
import disposable.DisposableAcquirer

public interface CatchupCallback : CatchupAdapter.CatchupListener, DisposableAcquirer {
    override fun acquire(disposable: Disposable)
}
