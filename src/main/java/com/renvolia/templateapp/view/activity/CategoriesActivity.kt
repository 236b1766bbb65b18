/*
 * Shows the push notification categories from the startup config. Each tap toggles the category's
 * name in NotificationRepo's stored set and rebinds the list. Continue is handed to the view
 * model's onContinue, and showNextPage, reached through CategoriesView, calls goOn. Categories is
 * last in Onboarding's order, so goOn opens no further screen and only finishes this one.
 */
package com.renvolia.templateapp.view.activity

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewModel
import com.renvolia.framework.mvvvm.view.AIMToolbar
import com.renvolia.framework.mvvvm.view.setToolbarNavigation
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.model.notification.NotificationRepo
import com.renvolia.templateapp.view.view.NotificationCategoryCallback
import com.renvolia.templateapp.viewmodel.activity.categories.CategoriesActivityVM
import notificationcategories.NotificationCategoriesAdapter

/**
 * The push notification categories: a tap chooses or unchooses one; Continue goes on.
 */
class CategoriesActivity :
    ScreenActivity<CategoriesActivityVM>(R.layout.activity_categories, CategoriesActivityVM::class.java),
    CategoriesActivityVM.CategoriesView, NotificationCategoryCallback {

    override fun init() {
        viewModel.style = TemplateAppCore.currentStationStyle
        viewModel.strings = LanguagesFeedRepo.strings
        viewModel.init(onBoarding)
    }

    override fun bindData(viewModel: BaseViewModel<*>) {
        val vm = this.viewModel
        findViewById<AIMToolbar>(R.id.toolbar).setToolbarNavigation(null, null as Int?, null, vm.navigationClickListener)
        // With no push notification config, the list is empty.
        findViewById<RecyclerView>(R.id.list).adapter = NotificationCategoriesAdapter(vm.pushNotificationConfig?.categories.orEmpty(), this)
        findViewById<Button>(R.id.btnContinue).setOnClickListener { vm.onContinue() }
    }

    /**
     * Tapping the same category twice leaves it unchosen, since toggleCategory removes a name it
     * already finds.
     */
    override fun onCategorySelected(category: NotificationRepo.Category) {
        NotificationRepo.toggleCategory(category)
        // The stored choice changes, not the adapter's list, so every row is bound again.
        findViewById<RecyclerView>(R.id.list).adapter?.notifyDataSetChanged()
    }

    override fun showNextPage() {
        goOn()
    }
}
