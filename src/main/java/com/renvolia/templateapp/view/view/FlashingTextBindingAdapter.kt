/*
 * Maps the boolean "flash" binding attribute to starting or stopping the flashing animation of a
 * FlashingTextView.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter

@BindingAdapter(
    value = [
        "flash"
    ],
    requireAll = false
)
public fun FlashingTextView.setShouldFlash(flash: Boolean) {

    if (flash) startFlashing() else stopFlashing()

}
