package contacts

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.R
import com.renvolia.templateapp.model.contacts.Contact
import com.renvolia.templateapp.view.adapter.TitleRowAdapter
import com.renvolia.templateapp.view.view.ContactsCallback

/** The station's contacts by title. */
class ContactsAdapter(context: Context, lifecycleOwner: LifecycleOwner, contacts: List<Contact>, callback: ContactsCallback?) :
    TitleRowAdapter<Contact>(R.layout.item_contact, contacts, { it.title })
