/*
 * Data-binding adapters that push hero options and a view model into a HomeHeroOptionsHorizontal.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM

//
//  Hero Options Bindings
//

@BindingAdapter(
    requireAll = true,
    value = ["options"]
)
fun HomeHeroOptionsHorizontal.setHeroOptions(
    options: HeroOptions?
) {
    // Null options leave the view's current options unchanged.
    options?.let {
        setOptions(it)
    }
}

@BindingAdapter(
    requireAll = true,
    value = ["viewModel"]
)
fun HomeHeroOptionsHorizontal.setHeroOptionsCallback(
    vm: HomeHeroOptionsVM?
) {

    // The view model also serves as the callback.
    setViewModel(vm)
    setCallback(vm)
}
