package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import colors.PlaybarColors
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM
import playbar.PlaybarViewModel

/**
 * The collapsed play bar: what plays, on the bar's primary colour.
 */
class PlaybarCollapsed @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun bindLayout(playbarVM: PlaybarViewModel, strings: Languages.Language.Strings, playbarColors: PlaybarColors?) {
        text = playbarVM.title
        playbarColors?.let { setBackgroundColor(it.primary) }
    }
}

/**
 * The expanded play bar: its toolbar's title above what plays.
 */
class PlaybarExpanded @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val toolbarTitle = TextView(context).also { addView(it) }
    private val title = TextView(context).also { addView(it) }

    init {
        orientation = VERTICAL
    }

    fun bindLayout(playbarViewModel: PhoneAndTabletPlayBarVM, strings: Languages.Language.Strings, toolbarViewModel: ToolbarViewVM) {
        toolbarTitle.text = toolbarViewModel.title
        title.text = playbarViewModel.title
    }
}

/**
 * The card of the expanded play bar, shown or hidden as a whole.
 */
class PlayBarExpandedCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}

/**
 * The play bar's carousel, as handed to [PlayBarCallback.onPlayBarCarouselInit].
 */
class PlayBarCarouselController
