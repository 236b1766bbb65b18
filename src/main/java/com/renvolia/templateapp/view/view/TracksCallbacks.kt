/*
 * Merges track adapter callbacks with disposal acquisition, as setTracks requires of one object.
 */
package com.renvolia.templateapp.view.view

import com.renvolia.templateapp.view.adapter.tracks.TracksAdapter
import disposable.DisposableAcquirer

interface TracksCallbacks :
    TracksAdapter.Callback,
    DisposableAcquirer
