package com.renvolia.templateapp.view.view

import catchup.CatchupAdapter
import disposables.Disposable
import disposables.DisposableAcquirer

/**
 * A catchup item listener that also accepts the disposable which releases the bound list.
 */
public interface CatchupCallback : CatchupAdapter.CatchupListener, DisposableAcquirer {
    override fun acquire(disposable: Disposable)
}
