/*
 * Data binding setters for a LiveIndicator. animationColor accepts either a color string or a
 * color int, and animationRunning starts or stops the animation. In every setter, a null value
 * leaves the indicator unchanged.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import com.renvolia.framework.utils.extensions.toColor

@BindingAdapter("animationColor", requireAll = true)
fun LiveIndicator.setIndicatorAnimationColor(animationColor: String?) {
    animationColor?.let {
        // The string is converted with the toColor extension before it is applied.
        setAnimationColor(it.toColor())
    }
}

@BindingAdapter("animationColor", requireAll = true)
fun LiveIndicator.setIndicatorAnimationColor(animationColor: Int?) {
    animationColor?.let {
        setAnimationColor(it)
    }
}

/**
 * Starts or stops the animation; null leaves it unchanged.
 */
@BindingAdapter("animationRunning", requireAll = true)
fun LiveIndicator.setIndicatorAnimationRunning(animationRunning: Boolean?) {
    animationRunning?.let {
        if (it) startAnimation()
        else stopAnimation()
    }
}
