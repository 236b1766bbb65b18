package com.renvolia.framework.mvvvm.view

import androidx.databinding.BindingAdapter

/**
 * binding adapter for the panel progress, sets the progress, (Int)
 */
@BindingAdapter("progress")
fun AIMHorizontalProgressPanel.setProgress(value: Int) {
    // Skips the setter when the value is already current.
    if (progress != value) setProgress(value)
}
