/*
 * Shows the card only when show is true; false or null hides it.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter

@BindingAdapter(requireAll = true, value = ["show"])
fun PlayBarExpandedCard.show(
    show: Boolean?
) {
    if (show == true) show() else hide()
}
