package com.renvolia.templateapp.viewmodel.view

import com.renvolia.templateapp.view.view.HomeHeroOptionsHorizontal

/**
 * Keeps which of the hero's options the user picked last (the first until one is tapped).
 */
class HomeHeroOptionsVM : HomeHeroOptionsHorizontal.Callback {

    var selectedIndex = 0
        private set

    override fun onHeroOptionSelected(index: Int) {
        selectedIndex = index
    }
}
