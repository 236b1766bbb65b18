/*
 * Extends StationSelectionListener without adding any members.
 */
package com.renvolia.templateapp.view.view

import com.renvolia.templateapp.view.adapter.stations.StationSelectionListener

interface StationSelectedListener : StationSelectionListener
