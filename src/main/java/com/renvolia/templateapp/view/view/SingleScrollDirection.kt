package com.renvolia.templateapp.view.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Stops a scroll of [recyclerView] whose gesture runs mostly along the axis it cannot scroll.
 */
fun enforceSingleScrollDirection(recyclerView: RecyclerView) {
    val listener = SingleDirectionScrollListener()
    recyclerView.addOnItemTouchListener(listener)
    recyclerView.addOnScrollListener(listener)
}
