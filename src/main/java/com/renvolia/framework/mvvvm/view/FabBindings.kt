/*
 * Binds background tint and image color on AIMFloatingActionButton from Int colors or from strings
 * converted by toColor.
 */
package com.renvolia.framework.mvvvm.view

import android.content.res.ColorStateList

import androidx.databinding.BindingAdapter

import com.renvolia.framework.utils.extensions.toColor
import graphics.color

@BindingAdapter("backgroundColor")
fun AIMFloatingActionButton.setBackgroundTintList(color: String?) {
    // The converted Int goes through the overload below, so a null string leaves the tint
    // unchanged.
    setBackgroundTintList(color?.toColor())
}
@BindingAdapter("backgroundColor")
fun AIMFloatingActionButton.setBackgroundTintList(color : Int?) {
    color?.let {
        // valueOf builds a single-color list, so the tint is the same in every state.
        setBackgroundTintList(ColorStateList.valueOf(it))
    }
}

@BindingAdapter("imageColor")
fun AIMFloatingActionButton.setImageColor(color: Int?) {
    color?.let {
        // The drawable returned by color(it) is set back as the image; a null color leaves it
        // untouched.
        this.setImageDrawable(
            drawable.color(
                it
            )
        )
    }
}
