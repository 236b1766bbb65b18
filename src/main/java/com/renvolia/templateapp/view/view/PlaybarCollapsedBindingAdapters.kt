package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import colors.PlaybarColors
import com.renvolia.templateapp.core.languages.Languages
import playbar.PlaybarViewModel

@BindingAdapter(requireAll = true, value = ["playbarVM", "strings", "primaryColor"])
fun PlaybarCollapsed.bindLayout(
    playbarVM: PlaybarViewModel?,
    strings: Languages.Language.Strings?,
    playbarColors: PlaybarColors?
) {
    // Both playbarVM and strings must be non-null; playbarColors may be null and is passed through
    // as is.
    playbarVM?.let { _playbarVM ->
        strings?.let { _strings ->
            bindLayout(
                playbarVM = _playbarVM,
                strings = _strings,
                playbarColors = playbarColors
            )
        }
    }
}
