/*
 * Forwards the three bound values to the PlaybarExpanded view's own bindLayout, but only once
 * every one of them is non-null. While any is missing, the call is skipped and the view keeps
 * whatever it showed before.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM

@BindingAdapter(requireAll = true, value = ["playbarVM", "strings", "toolbarVM"])
fun PlaybarExpanded.bindLayout(
    playbarVM: PhoneAndTabletPlayBarVM?,
    strings: Languages.Language.Strings?,
    toolbarVM: ToolbarViewVM?
) {
    playbarVM?.let { _playbarVM ->
        strings?.let { _strings ->
            toolbarVM?.let { _toolbarVM ->
                bindLayout(
                    playbarViewModel = _playbarVM,
                    strings = _strings,
                    toolbarViewModel = _toolbarVM
                )
            }
        }
    }
}
