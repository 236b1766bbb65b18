/*
 * View model for the alarm settings screen. init first connects the toolbar child view model to a
 * callback object, which forwards media-router and back events to the attached view. It then
 * initializes the wearable child with that view and binds this model to the view last. strings and
 * style are lateinit and throw if read before being assigned.
 */
package com.renvolia.templateapp.viewmodel.activity.alarmsettings

import alarmtoolbar.AlarmSettingsToolbarVM
import base.BaseViewModel
import com.renvolia.templateapp.core.ChildAIMViewModelLazy
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.styles.Styles
import station.StationView
import wearable.WearableVM

class AlarmSettingsActivityVM : BaseViewModel<AlarmSettingsActivityVM.AlarmSettingsView>() {

    lateinit var strings: Languages.Language.Strings
    lateinit var style: Styles.Style
    /**
     * The child view model is created on first access of alarmSettingsToolbarVM.
     */
    private val toolbarVMLazy = ChildAIMViewModelLazy(this, AlarmSettingsToolbarVM::class)
    val alarmSettingsToolbarVM: AlarmSettingsToolbarVM
        get() = toolbarVMLazy.value
    private val wearableVMLazy = ChildAIMViewModelLazy(this, WearableVM::class)
    val wearableVM: WearableVM
        get() = wearableVMLazy.value

    /**
     * Each call goes through view?, so events arriving while no view is attached are dropped.
     */
    var toolbarVMCallback: AlarmSettingsToolbarVM.ToolbarCallbacks? = object : AlarmSettingsToolbarVM.ToolbarCallbacks {
        override fun initMediaRouter() {
            view?.initMediaRouter()
        }

        override fun onBackPressed() {
            view?.onBackPressed()
        }
    }

    private fun initToolbar() {
        alarmSettingsToolbarVM.setView(toolbarVMCallback)
        alarmSettingsToolbarVM.init()
    }

    /**
     * bindData runs last, so the view is bound only after both child view models are initialized.
     */
    fun init() {
        initToolbar()
        wearableVM.init(view)
        view?.bindData(this)
    }

    interface AlarmSettingsView: BaseViewModel.BaseViewModelView, StationView {
        fun initMediaRouter()
        fun onBackPressed()
    }
}
