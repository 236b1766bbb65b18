/*
 * Paints a white rectangle rising from the bottom edge to the progress fraction.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A panel filled from the bottom up to its progress (0 to 1).
 */
open class AIMVerticalProgressPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint().apply { color = Color.WHITE }

    var progress = 0f
        /**
         * The JvmName keeps this setter from clashing with setProgress on the JVM.
         */
        @JvmName("assignProgress") set(value) {
            field = value
            invalidate()
        }

    fun setProgress(value: Float) {
        progress = value
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Progress 0.25 on a view 200 pixels high fills from y=150 down to 200, the lowest
        // quarter.
        canvas.drawRect(0f, height * (1 - progress), width.toFloat(), height.toFloat(), paint)
    }
}
