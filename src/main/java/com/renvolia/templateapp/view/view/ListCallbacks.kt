package com.renvolia.templateapp.view.view

import com.renvolia.templateapp.core.startup.Startup
import disposable.DisposableAcquirer

/** Picks a station from the stations list and owns the list's cleanup. */
interface StationsCallbacks : StationSelectedListener, DisposableAcquirer

/** Picks an area from the areas list and owns the list's cleanup. */
interface AreasCallback : DisposableAcquirer {
    fun onAreaSelected(area: Startup.Area)
}

/** Owns the contacts list's cleanup. */
interface ContactsCallback : DisposableAcquirer

/** Owns the favourite tracks list's cleanup. */
interface FavouriteTracksCallback : DisposableAcquirer
