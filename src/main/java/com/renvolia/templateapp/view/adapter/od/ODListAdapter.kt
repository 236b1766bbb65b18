/*
 * Lists on-demand items by title in item_od rows. The row action handed to TitleRowAdapter
 * forwards the item to the callback's onOdItemSelected. The other constructor arguments are
 * accepted but not read here.
 */
package com.renvolia.templateapp.view.adapter.od

import actionsheet.ActionSheetOptions
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.view.adapter.TitleRowAdapter
import download.DownloadRequest

/** On-demand items by title; a tap selects the item. */
class ODListAdapter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    layoutType: Startup.LayoutType,
    strings: Languages.Language.Strings,
    style: Styles.Style,
    items: List<ODItem>,
    feature: Startup.Station.Feature,
    callback: Callback?
) : TitleRowAdapter<ODItem>(R.layout.item_od, items, { it.title }, { callback?.onOdItemSelected(it) }) {

    /** What the on-demand list asks its host to do. */
    interface Callback {
        fun displayBottomActionSheet(options: ActionSheetOptions, items: List<*>)
        /**
         * This is the only member this file calls. With a null callback, the row action does
         * nothing.
         */
        fun onOdItemSelected(odItem: ODItem)
        fun shareODItem(odItem: ODItem)
        fun startDownload(request: DownloadRequest)
    }
}
