package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM

/**
 * The options under the home screen's hero, one title per option.
 */
class HeroOptions(val titles: List<String>)

/**
 * A horizontal row of the hero's options: a tap on one goes to the callback, and the view model's
 * selected option is marked selected.
 */
class HomeHeroOptionsHorizontal @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Told which option the user tapped. */
    interface Callback {
        fun onHeroOptionSelected(index: Int)
    }

    private var viewModel: HomeHeroOptionsVM? = null
    private var callback: Callback? = null

    fun setOptions(options: HeroOptions) {
        removeAllViews()
        options.titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                setOnClickListener {
                    callback?.onHeroOptionSelected(index)
                    markSelected()
                }
            })
        }
        markSelected()
    }

    fun setViewModel(vm: HomeHeroOptionsVM?) {
        viewModel = vm
        markSelected()
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    private fun markSelected() {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == viewModel?.selectedIndex
    }
}
