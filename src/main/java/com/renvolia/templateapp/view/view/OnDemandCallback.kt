/*
 * Combines the on-demand list adapter's callbacks (item selection, sharing, downloads, action
 * sheets) with Disposable acquisition. Each member is redeclared abstract, so implementers must
 * provide all of them.
 */
package com.renvolia.templateapp.view.view

import actionsheet.ActionSheetOptions
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.view.adapter.od.ODListAdapter
import disposable.Disposable
import disposable.DisposableAcquirer
import download.DownloadRequest

interface OnDemandCallback :
    ODListAdapter.Callback,
    DisposableAcquirer {

    override fun acquire(disposable: Disposable)

    override fun displayBottomActionSheet(options: ActionSheetOptions, items: List<*>)

    override fun onOdItemSelected(odItem: ODItem)

    override fun shareODItem(odItem: ODItem)

    override fun startDownload(request: DownloadRequest)
}
