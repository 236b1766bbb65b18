/*
 * Tracks the main pointer's movement in onInterceptTouchEvent. When the RecyclerView starts
 * dragging, it stops the scroll if the gesture went mostly along the axis the layout manager
 * cannot scroll. It must be registered both as a scroll listener and as an item touch listener on
 * the same RecyclerView, because the deltas come from touch events and the decision comes from
 * scroll state changes. It never consumes touch events.
 */
package com.renvolia.templateapp.view.view

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Determines the direction with the scroll event that is larger and then blocks the scrolling in the other direction.
 */
internal class SingleDirectionScrollListener : RecyclerView.OnScrollListener(),
        RecyclerView.OnItemTouchListener {
    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE

    private var pointerId: Int = MotionEvent.INVALID_POINTER_ID
    private var downX: Int = 0
    private var downY: Int = 0
    /**
     * Offsets from the down point, updated only while not dragging, so they hold the movement that
     * led into the drag.
     */
    private var deltaX: Int = 0
    private var deltaY: Int = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pointerId = e.getPointerId(0)
                // Rounds to the nearest pixel by adding 0.5 before truncating; for example, 10.6
                // becomes 11.
                downX = (e.x + 0.5f).toInt()
                downY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                // A new finger becomes the tracked pointer and resets the origin.
                pointerId = e.getPointerId(actionIndex)
                downX = (e.getX(actionIndex) + .5f).toInt()
                downY = (e.getY(actionIndex) + .5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(pointerId)
                // The tracked pointer is not in this event, so this move is skipped.
                if (index < 0) {
                    return false
                }

                val x = (e.getX(index) + 0.5f).toInt()
                val y = (e.getY(index) + 0.5f).toInt()
                // Deltas freeze once dragging begins, so the direction check sees the movement
                // from before the drag.
                if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    deltaX = x - downX
                    deltaY = y - downY
                }
            }
        }
        // Always false, so the RecyclerView still handles every event itself.
        return false
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val prevState = scrollState
        scrollState = newState

        // Act only if scrolling has started.
        if (!(prevState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING)) {
            return
        }

        // Calc scroll direction.
        val lm = recyclerView.layoutManager ?: return
        val canScrollHorizontally = lm.canScrollHorizontally()
        val canScrollVertically = lm.canScrollVertically()
        // When both axes or neither axis can scroll, there is no direction to block, so the scroll
        // is left alone.
        if (canScrollHorizontally == canScrollVertically) {
            return
        }
        // Example: a horizontal list with deltaX 5 and deltaY -20 gives 20 > 5, so the scroll is
        // stopped.
        val otherDirectionLarger = if (canScrollHorizontally) {
            Math.abs(deltaY) > Math.abs(deltaX)
        } else {
            Math.abs(deltaX) > Math.abs(deltaY)
        }

        // Stop if the gesture moves mostly in the direction this view cannot scroll.
        if (otherDirectionLarger) {
            recyclerView.stopScroll()
        }
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
