/*
 * Combines the app-list adapter's selection callback with disposable acquisition, so one object
 * handles a chosen app and also takes ownership of cleanup handles.
 */
package com.renvolia.templateapp.view.view

import com.renvolia.templateapp.core.startup.Startup
import disposable.Disposable
import disposable.DisposableAcquirer
import com.renvolia.templateapp.view.adapter.apps.OtherAppsAdapter

interface AppSelectionCallback : OtherAppsAdapter.Callback, DisposableAcquirer {
    override fun acquire(disposable: Disposable)

    override fun onAppSelected(app: Startup.Station.App)
}
