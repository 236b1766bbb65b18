package notificationcategories

import android.widget.CheckedTextView
import com.renvolia.templateapp.R
import com.renvolia.templateapp.model.notification.NotificationRepo
import com.renvolia.templateapp.view.adapter.TitleRowAdapter

/**
 * The push notification categories, one row each with the category's name, checked while
 * [NotificationRepo] has it chosen; a tap on a row goes to [listener].
 */
class NotificationCategoriesAdapter(
    categories: List<NotificationRepo.Category>,
    listener: NotificationCategoryListener?
) : TitleRowAdapter<NotificationRepo.Category>(
    R.layout.item_notification_category, categories, { it.name }, { listener?.onCategorySelected(it) }
) {

    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder.title as CheckedTextView).isChecked = items[position].name in NotificationRepo.chosenCategories
    }

    /** Told which category the user tapped. */
    interface NotificationCategoryListener {
        fun onCategorySelected(category: NotificationRepo.Category)
    }
}
