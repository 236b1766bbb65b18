/*
 * View model for choosing a default station. init stores the onboarding flag, starts the child
 * wearable view model with the current view, copies the default station definition from the core,
 * then has the view bind to this model. A loading flag starts false and is changed through
 * setLoading. Navigation clicks become the view's back press, and the disposer passed to the
 * listener is disposed when the view is cleared.
 */
package com.renvolia.templateapp.viewmodel.activity.defaultstationselection

import androidx.lifecycle.MutableLiveData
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

class DefaultStationSelectionActivityVM : BaseViewModel<DefaultStationSelectionActivityVM.DefaultStationSelectionView>() {

    private var disposable: Disposable? = null

    var onBoarding: Boolean = false

    /**
     * Built on first read of wearableVM; init reads it before bindData.
     */
    private val wearableVMLazy: Lazy<WearableVM> = ChildAIMViewModelLazy(this, WearableVM::class)
    val wearableVM: WearableVM
        get() = wearableVMLazy.value

    /**
     * Each acquire call overwrites the stored disposer.
     */
    var navigationClickListener: NavigationClickListener? = object : NavigationClickListener {
        override fun onNavigationClick() {
            view?.onBackPressed()
        }

        override fun acquire(disposer: Disposable) {
            this@DefaultStationSelectionActivityVM.disposable = disposer
        }
    }

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    var userSelectDefaultStationDefinition: Startup.UserSelectDefaultStationDefinition? = null


    /**
     * Starts false; setLoading writes value, which LiveData only accepts on the main thread.
     */
    var loading: MutableLiveData<Boolean> = MutableLiveData(false)

    fun init(onBoarding: Boolean) {
        this.onBoarding = onBoarding
        wearableVM.init(view)
        userSelectDefaultStationDefinition = TemplateAppCore.userSelectDefaultStationDefinition
        // Runs last, so the view binds with the onboarding flag and definition already set.
        view?.bindData(this)
    }


    override fun onViewCleared() {
        super.onViewCleared()
        // Disposed and nulled so a later view starts with no disposer held over.
        disposable?.dispose()
        disposable = null
    }

    interface DefaultStationSelectionView : BaseViewModel.BaseViewModelView, StationView {
        fun onBackPressed()
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }
}
