/*
 * Merges station events with disposal acquisition, as the content belt binding requires of one
 * object.
 */
package com.renvolia.templateapp.view.view

import disposable.DisposableAcquirer
import events.StationEvents

interface ViewCallbacks :
    StationEvents,
    DisposableAcquirer
