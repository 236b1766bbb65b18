package playbar

import com.renvolia.templateapp.core.TemplateAppCore

/**
 * What a play bar shows: the current station's name.
 */
open class PlaybarViewModel {
    val title: String
        get() = TemplateAppCore.currentStation?.name.orEmpty()
}
