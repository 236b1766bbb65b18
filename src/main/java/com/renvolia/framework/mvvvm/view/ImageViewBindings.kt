package com.renvolia.framework.mvvvm.view

import android.graphics.drawable.AnimationDrawable

import androidx.databinding.BindingAdapter

import com.renvolia.framework.utils.extensions.toColor
import graphics.color

/**
 * Sets the image icon color, converted from a color string
 */
@BindingAdapter(value = ["imageColor"], requireAll = true)
fun AIMImageView.setImageIconColor(color: String?) {
    // Converts the string and delegates; a null string changes nothing.
    color?.let { setImageIconColor(it.toColor()) }
}

/**
 * Sets the image icon color [Int]
 */
@BindingAdapter(value = ["imageColor"], requireAll = true)
fun AIMImageView.setImageIconColor(color: Int?) {
    // A null color leaves the drawable untouched.
    color?.let { drawable.color(it) }
}

/**
 * This will be called whenever the android:src attribute is used, either
 * from a binding, or literal
 * android:src="@drawable/myimage"
 */
@BindingAdapter("android:src")
fun AIMImageView.setImageRes(resource: Int?) {
    // A null resource keeps the current image.
    resource?.let {
        setImageResource(it)
    }
}


/**
 * Will set the animation state for an animation drawable
 * Note this works in concert with the @{android:src="@drawable/imagename"} attribute
 * and only operates when there is an animation drawable
 * if oneShot is null, we default to true
 */
@BindingAdapter(value = ["animate", "oneShot"], requireAll = false)
fun AIMImageView.setAnimate(animate: Boolean?, oneShot: Boolean?) {
    // A null animate, or a drawable that is not an AnimationDrawable, leaves everything unchanged.
    if (animate != null && drawable is AnimationDrawable) {
        (drawable as AnimationDrawable).let {
            // Set before start, so with a null oneShot the animation plays once.
            it.isOneShot = oneShot ?: true
            if (animate) it.start() else it.stop()
        }
    }
}
