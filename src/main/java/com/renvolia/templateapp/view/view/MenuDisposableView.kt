/*
 * Merges toolbar hosting and disposable acquisition into one view contract, re-declaring both
 * inherited members for implementers.
 */
package com.renvolia.templateapp.view.view

import disposable.Disposable
import disposable.DisposableAcquirer
import menu.MenuSelection
import toolbar.ToolbarHost

interface MenuDisposableView : ToolbarHost, DisposableAcquirer {
    override fun acquire(disposable: Disposable)
    override fun onMenuItemSelected(selection: MenuSelection)
}
