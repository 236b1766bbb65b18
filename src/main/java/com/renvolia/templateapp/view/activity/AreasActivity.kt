/*
 * Lets the user pick an area. The view model gets the current style, the texts, and whether
 * onboarding opened the screen. The list shows the area config's areas. A pick is stored through
 * TemplateAppCore; while onboarding, it also opens the next screen Onboarding calls for, and this
 * screen then finishes.
 */
package com.renvolia.templateapp.view.activity

import base.BaseViewModel
import com.renvolia.framework.mvvvm.view.AIMToolbar
import com.renvolia.framework.mvvvm.view.setToolbarNavigation
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.view.AreasCallback
import com.renvolia.templateapp.view.view.AreasRecyclerView
import com.renvolia.templateapp.view.view.setAreas
import com.renvolia.templateapp.viewmodel.activity.areas.AreasActivityVM

/**
 * The choice of the area: the picked one is kept as the current area, now and at later starts.
 */
class AreasActivity :
    ScreenActivity<AreasActivityVM>(R.layout.activity_areas, AreasActivityVM::class.java),
    AreasActivityVM.AreasView, AreasCallback {

    override fun init() {
        viewModel.style = TemplateAppCore.currentStationStyle
        viewModel.strings = LanguagesFeedRepo.strings
        viewModel.init(onBoarding)
    }

    override fun bindData(viewModel: BaseViewModel<*>) {
        findViewById<AIMToolbar>(R.id.toolbar).setToolbarNavigation(null, null as Int?, null, this.viewModel.navigationClickListener)
        // this.viewModel is the typed property, because the parameter shadows it. With no area
        // config, the list is handed null.
        findViewById<AreasRecyclerView>(R.id.list).setAreas(this.viewModel.areaConfig?.areas, this, this)
    }

    override fun onAreaSelected(area: Startup.Area) {
        TemplateAppCore.pickArea(area)
        goOn()
    }
}
