/*
 * View model for the areas screen. init records the onboarding flag, initializes the wearable
 * child with the view, loads the area config and binds itself to the view. The navigation listener
 * forwards clicks to the view's back handling. It also stores any Disposable handed to it, so
 * onViewCleared can dispose it when the view goes away.
 */
package com.renvolia.templateapp.viewmodel.activity.areas

import base.BaseViewModel
import com.renvolia.framework.mvvvm.view.NavigationClickListener
import com.renvolia.templateapp.core.ChildAIMViewModelLazy
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import disposable.Disposable
import station.StationView
import wearable.WearableVM

class AreasActivityVM : BaseViewModel<AreasActivityVM.AreasView>() {

    lateinit var strings: Languages.Language.Strings
    lateinit var style: Styles.Style
    /**
     * Overwritten on every init call.
     */
    var onBoarding: Boolean = false
    var areaConfig: Startup.AreaConfig? = null
    private val wearableVMLazy = ChildAIMViewModelLazy(this, WearableVM::class)
    val wearableVM: WearableVM
        get() = wearableVMLazy.value

    /**
     * Only the most recently acquired disposer is kept, because a later acquire replaces the
     * stored reference.
     */
    private var disposable: Disposable? = null

    var navigationClickListener: NavigationClickListener? = object : NavigationClickListener {
        override fun acquire(disposer: Disposable) {
            disposable = disposer
        }

        override fun onNavigationClick() {
            view?.onBackPressed()
        }
    }

    fun init(onBoarding: Boolean) {
        this.onBoarding = onBoarding
        wearableVM.init(view)
        // Read again on each init, so a repeated init picks up the current config, which may be
        // null.
        areaConfig = TemplateAppCore.getAreaConfig()
        view?.bindData(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Nulling the listener drops the object that captures this view model.
        navigationClickListener = null
    }

    override fun onViewCleared() {
        super.onViewCleared()
        // Disposing and then nulling makes a second onViewCleared a no-op.
        disposable?.dispose()
        disposable = null
    }

    interface AreasView : BaseViewModel.BaseViewModelView, StationView {
        fun onBackPressed()
    }
}
