/*
 * Binds text color, a pressed/default color selector and an sp text size onto AimButton. Each
 * string overload converts its colors with toColor and hands off to the matching Int overload.
 */
package com.renvolia.framework.mvvvm.view

import android.content.res.ColorStateList
import android.util.TypedValue

import androidx.databinding.BindingAdapter

import com.renvolia.framework.utils.extensions.toColor

@BindingAdapter(requireAll = true, value = ["textColor"])
fun AimButton.setTextColor(color: String?) {
    // A null string is ignored, so the current text color stays.
    color?.let { setTextColor(it.toColor()) }
}

@BindingAdapter(requireAll = true, value = ["selectedTextColor", "defaultTextColor"])
fun AimButton.setTextColorSelector(selectedTextColor: String?, defaultTextColor: String?) =
    setTextColorSelector(selectedTextColor?.toColor(), defaultTextColor?.toColor())

@BindingAdapter(requireAll = true, value = ["textColor"])
fun AimButton.setTextColor(color: Int?) {
    color?.let {
        setTextColor(it)
    }
}

@BindingAdapter(requireAll = true, value = ["selectedTextColor", "defaultTextColor"])
fun AimButton.setTextColorSelector(selectedTextColor: Int?, defaultTextColor: Int?) {
    // Both colors are needed; if either is null, nothing changes.
    if (selectedTextColor != null && defaultTextColor != null) {
        // States match in order, so the pressed entry must stay ahead of the empty catch-all:
        // pressed shows selectedTextColor and every other state shows defaultTextColor.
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
 * A null size becomes 0f, so an unset textSizeSP makes the text 0 sp.
 */
@BindingAdapter(requireAll = true, value = ["textSizeSP"])
fun AimButton.setTextSizeSP(size: Float?) =
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size ?: 0f)
