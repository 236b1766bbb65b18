/*
 * Blinks a text view with a repeating alpha animation that the start and stop methods switch on
 * and off.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that can fade in and out over and over.
 */
class FlashingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun startFlashing() {
        // Fades out over 500 ms, then back in, so each blink takes a second until clearAnimation.
        startAnimation(AlphaAnimation(1f, 0f).apply {
            duration = 500
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }

    fun stopFlashing() {
        clearAnimation()
    }
}
