/*
 * Lets the user pick the default station from the config's userSelectDefaultStation list, with a
 * progress bar shown while the view model reports loading. A pick becomes the current station,
 * which updates the widgets and is stored by id. While onboarding, goOn then opens Areas or
 * Categories, whichever Onboarding calls for first, and this screen finishes.
 */
package com.renvolia.templateapp.view.activity

import android.view.View
import android.widget.ProgressBar
import base.BaseViewModel
import com.renvolia.framework.mvvvm.view.AIMToolbar
import com.renvolia.framework.mvvvm.view.setToolbarNavigation
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.view.StationsCallbacks
import com.renvolia.templateapp.view.view.StationsRecyclerView
import com.renvolia.templateapp.view.view.setStations
import com.renvolia.templateapp.viewmodel.activity.defaultstationselection.DefaultStationSelectionActivityVM

/**
 * The choice of the default station: picking one makes it the current station, now and at later
 * starts.
 */
class DefaultStationSelectionActivity :
    ScreenActivity<DefaultStationSelectionActivityVM>(R.layout.activity_default_station_selection, DefaultStationSelectionActivityVM::class.java),
    DefaultStationSelectionActivityVM.DefaultStationSelectionView, StationsCallbacks {

    override fun init() {
        // This is the style of the station TemplateAppCore.init chose: the stored default, else
        // the first station.
        viewModel.style = TemplateAppCore.currentStationStyle
        viewModel.strings = LanguagesFeedRepo.strings
        viewModel.init(onBoarding)
    }

    override fun bindData(viewModel: BaseViewModel<*>) {
        val vm = this.viewModel
        findViewById<AIMToolbar>(R.id.toolbar).setToolbarNavigation(null, null as Int?, null, vm.navigationClickListener)
        findViewById<StationsRecyclerView>(R.id.list).setStations(vm.userSelectDefaultStationDefinition?.stations, this, this, false)
        val progress = findViewById<ProgressBar>(R.id.progress)
        // With the activity as owner, updates stop once it is destroyed. true shows the bar; false
        // removes it from the layout.
        vm.loading.observe(this) { progress.visibility = if (it) View.VISIBLE else View.GONE }
    }

    override fun onStationSelected(station: Startup.Station) {
        TemplateAppCore.pickDefaultStation(station)
        goOn()
    }
}
