/*
 * Sets up the alarm settings screen on ScreenActivity. init hands the view model the current
 * station's style and the texts, then starts it. bindData wires the toolbar's back button, and
 * initMediaRouter limits the route button to live audio.
 */
package com.renvolia.templateapp.view.activity

import android.app.MediaRouteButton
import android.media.MediaRouter
import base.BaseViewModel
import com.renvolia.framework.mvvvm.view.AIMToolbar
import com.renvolia.framework.mvvvm.view.NavigationClickListener
import com.renvolia.framework.mvvvm.view.setToolbarNavigation
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.viewmodel.activity.alarmsettings.AlarmSettingsActivityVM
import disposable.DisposableAcquirer

/**
 * The alarm settings: a toolbar with back and the media router.
 */
class AlarmSettingsActivity :
    ScreenActivity<AlarmSettingsActivityVM>(R.layout.activity_alarm_settings, AlarmSettingsActivityVM::class.java),
    AlarmSettingsActivityVM.AlarmSettingsView {

    override fun init() {
        // Both reads need TemplateAppCore.init to have run with at least one station; otherwise
        // they fail.
        viewModel.style = TemplateAppCore.currentStationStyle
        viewModel.strings = LanguagesFeedRepo.strings
        viewModel.init()
    }

    override fun bindData(viewModel: BaseViewModel<*>) {
        // Delegating DisposableAcquirer to the activity puts anything acquired through this
        // listener on the activity's list, which is disposed in onDestroy.
        val back = object : NavigationClickListener, DisposableAcquirer by this {
            override fun onNavigationClick() {
                // The bindData parameter named viewModel shadows the property, hence the qualified
                // reference. With no toolbar callback, a tap does nothing.
                this@AlarmSettingsActivity.viewModel.toolbarVMCallback?.onBackPressed()
            }
        }
        findViewById<AIMToolbar>(R.id.toolbar).setToolbarNavigation(null, null as Int?, true, back)
    }

    override fun initMediaRouter() {
        findViewById<MediaRouteButton>(R.id.mediaRouteButton).setRouteTypes(MediaRouter.ROUTE_TYPE_LIVE_AUDIO)
    }
}
