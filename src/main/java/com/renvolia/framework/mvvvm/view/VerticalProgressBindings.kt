/*
 * Binds a nullable Float progress onto AIMVerticalProgressPanel, with null treated as 0 and
 * unchanged values skipped.
 */
package com.renvolia.framework.mvvvm.view

import androidx.databinding.BindingAdapter

@BindingAdapter("progress")
fun AIMVerticalProgressPanel.setPanelProgress(newValue: Float?) {
    val value = newValue ?: 0F
    if (progress != value) {
        setProgress(value)
        progress = value
    }
}
