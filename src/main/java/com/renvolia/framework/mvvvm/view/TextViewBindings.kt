/*
 * Binds a pressed/default text color selector and an sp text size onto AimTextView. The string
 * selector converts its colors with toColor and defers to the Int version, which builds the
 * ColorStateList.
 */
package com.renvolia.framework.mvvvm.view

import android.content.res.ColorStateList
import android.util.TypedValue

import androidx.databinding.BindingAdapter

import com.renvolia.framework.utils.extensions.toColor

@BindingAdapter(requireAll = true, value = ["selectedTextColor", "defaultTextColor"])
fun AimTextView.setTextColorSelector(selectedTextColor: String?, defaultTextColor: String?) =
    setTextColorSelector(selectedTextColor?.toColor(), defaultTextColor?.toColor())

@BindingAdapter(requireAll = true, value = ["selectedTextColor", "defaultTextColor"])
fun AimTextView.setTextColorSelector(selectedTextColor: Int?, defaultTextColor: Int?) {
    // If either color is missing, the current text color is kept.
    if (selectedTextColor != null && defaultTextColor != null) {
        // The empty state array matches any state, so it must come after the pressed entry or
        // pressed would never apply.
        setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf()
                ), intArrayOf(
                    selectedTextColor,
                    defaultTextColor
                )
            )
        )
    }
}

/**
 * Null falls back to 0f, so the size becomes 0 sp, not the previous size.
 */
@BindingAdapter(requireAll = true, value = ["textSizeSP"])
fun AimTextView.setTextSizeSP(size: Float?) =
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size ?: 0f)
