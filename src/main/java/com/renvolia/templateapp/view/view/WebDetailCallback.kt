/*
 * Combines the web link listener, which reports a selected station Link, with the ability to take
 * ownership of Disposable objects.
 */
package com.renvolia.templateapp.view.view

import com.renvolia.templateapp.core.startup.Startup
import disposable.Disposable
import disposable.DisposableAcquirer
import weblinks.WebLinksAdapter

public interface WebDetailCallback : WebLinksAdapter.WebLinkListener, DisposableAcquirer {
    override fun acquire(disposable: Disposable)

    override fun onWebLinkSelected(link: Startup.Station.Link)
}
