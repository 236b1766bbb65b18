/*
 * Combines the notification category listener, which reports a selected category, with the ability
 * to take ownership of Disposable objects.
 */
package com.renvolia.templateapp.view.view

import com.renvolia.templateapp.model.notification.NotificationRepo
import disposable.Disposable
import disposable.DisposableAcquirer
import notificationcategories.NotificationCategoriesAdapter

public interface NotificationCategoryCallback : NotificationCategoriesAdapter.NotificationCategoryListener, DisposableAcquirer {
    override fun acquire(disposable: Disposable)

    override fun onCategorySelected(category: NotificationRepo.Category)
}
