/*
 * Draws an oval in a colour set at runtime and pulses it with a scale animation that callers start
 * and stop.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * A round dot that pulses while the station is live.
 */
class LiveIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    init {
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
    }

    /**
     * The cast holds only while the GradientDrawable from init stays the background.
     */
    fun setAnimationColor(color: Int) {
        (background as GradientDrawable).setColor(color)
    }

    fun startAnimation() {
        // Shrinks to 60% about the view's centre and back, 600 ms each way, until stopAnimation.
        startAnimation(ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 600
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }

    fun stopAnimation() {
        clearAnimation()
    }
}
