package com.renvolia.templateapp.view.adapter.stations

import com.renvolia.templateapp.core.startup.Startup

/** Told which station the user picked from a list. */
interface StationSelectionListener {
    fun onStationSelected(station: Startup.Station)
}
