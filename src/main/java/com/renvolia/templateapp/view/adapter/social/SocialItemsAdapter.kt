package com.renvolia.templateapp.view.adapter.social

import com.renvolia.templateapp.R
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.social.SocialItem
import com.renvolia.templateapp.view.adapter.TitleRowAdapter

/** A station's social posts by title. */
class SocialItemsAdapter(
    context: Context,
    strings: Languages.Language.Strings,
    lifecycleOwner: LifecycleOwner,
    items: List<SocialItem>,
    listener: SocialItemActionListener?
) : TitleRowAdapter<SocialItem>(R.layout.item_feed_title, items, SocialItem::title) {

    /** Receives the actions on social posts. */
    interface SocialItemActionListener
}
