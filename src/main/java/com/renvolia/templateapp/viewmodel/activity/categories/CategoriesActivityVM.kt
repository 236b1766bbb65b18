/*
 * View model for a categories screen. init stores the onboarding flag, starts the child wearable
 * view model with the current view, copies the push notification config from the core, marks the
 * category setting screen as shown, then has the view bind to this model. Navigation clicks become
 * the view's back press. The disposer passed to the listener is held until the view is cleared and
 * then disposed.
 */
package com.renvolia.templateapp.viewmodel.activity.categories

import base.BaseViewModel
import com.renvolia.framework.mvvvm.view.NavigationClickListener
import com.renvolia.templateapp.core.ChildAIMViewModelLazy
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.model.notification.NotificationRepo
import disposable.Disposable
import station.StationView
import wearable.WearableVM

class CategoriesActivityVM : BaseViewModel<CategoriesActivityVM.CategoriesView>() {

    private var disposable: Disposable? = null

    var onBoarding: Boolean = false

    /**
     * Built on first read of wearableVM; init reads it before bindData, so the child exists when
     * the view binds.
     */
    private val wearableVMLazy: Lazy<WearableVM> = ChildAIMViewModelLazy(this, WearableVM::class)
    val wearableVM: WearableVM
        get() = wearableVMLazy.value

    /**
     * Nullable so onCleared can drop it; each acquire call overwrites the stored disposer.
     */
    var navigationClickListener: NavigationClickListener? = object : NavigationClickListener {
        override fun onNavigationClick() {
            view?.onBackPressed()
        }

        override fun acquire(disposer: Disposable) {
            this@CategoriesActivityVM.disposable = disposer
        }
    }

    /**
     * Reading style or strings before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    var pushNotificationConfig: Startup.PushNotification? = null


    fun init(onBoarding: Boolean) {
        this.onBoarding = onBoarding
        wearableVM.init(view)
        pushNotificationConfig = TemplateAppCore.pushNotificationConfig
        NotificationRepo.setHaveShownCategorySettingScreen()
        // Runs last, so the view binds with the onboarding flag and push config already set.
        view?.bindData(this)
    }

    override fun onCleared() {
        super.onCleared()
        navigationClickListener = null
    }

    fun onContinue(){
        view?.showNextPage()
    }


    override fun onViewCleared() {
        super.onViewCleared()
        // Disposed and nulled so a later view starts with no disposer held over.
        disposable?.dispose()
        disposable = null
    }

    interface CategoriesView : BaseViewModel.BaseViewModelView, StationView {
        fun onBackPressed()
        fun showNextPage()
    }
}
