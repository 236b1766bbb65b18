/*
 * Binds a contacts list onto a ContactsRecyclerView through data binding: it builds the adapter,
 * can reserve bottom space for the play bar, and hands the callback a Disposable that cleans the
 * view up.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.R
import com.renvolia.templateapp.model.contacts.Contact
import contacts.ContactsAdapter
import disposable.Disposable
import kotlin.math.roundToInt

// Contacts

@BindingAdapter(
    requireAll = true,
    value = ["contacts", "lifecycleOwner", "callback", "addPlayBarPadding"]
)
fun ContactsRecyclerView.setContacts(
    contacts: List<Contact>?,
    lifecycleOwner: LifecycleOwner?,
    callback: ContactsCallback?,
    addPlayBarPadding: Boolean
) {
    // No adapter is built without a lifecycle owner, and a null list becomes an empty one.
    lifecycleOwner?.let { owner ->
        contactsAdapter =
            ContactsAdapter(
                context, owner,
                contacts ?: listOf(),
                callback
            )
    }

    if (addPlayBarPadding) {
        val playBarHeight = context.resources.getDimension(R.dimen.play_bar_height)
        setPadding(paddingLeft, paddingTop, paddingRight, playBarHeight.roundToInt())
        // With padding left unclipped, rows scroll under the play bar instead of stopping above
        // it.
        clipToPadding = false
        clipChildren = false
    }

    callback?.acquire(
        object : Disposable {
            override fun dispose() {
                cleanUp()
            }
        }
    )
}
