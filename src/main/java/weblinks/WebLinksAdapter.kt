/*
 * Lists a station's web links as title rows through TitleRowAdapter with the item_web_link layout,
 * reading each row's text from the link's title. The row lambda forwards to the optional
 * WebLinkListener and does nothing when it is null.
 */
package weblinks

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.view.adapter.TitleRowAdapter

/** The station's web links by title; a tap selects the link. */
class WebLinksAdapter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    layoutType: Startup.LayoutType,
    strings: Languages.Language.Strings,
    style: Styles.Style,
    links: List<Startup.Station.Link>,
    feature: Startup.Station.Feature,
    listener: WebLinkListener?
) : TitleRowAdapter<Startup.Station.Link>(R.layout.item_web_link, links, { it.title }, { listener?.onWebLinkSelected(it) }) {

    /** Told which link the user picked. */
    interface WebLinkListener {
        /**
         * Receives the link the adapter's row lambda was given; with no listener this is never
         * reached.
         */
        fun onWebLinkSelected(link: Startup.Station.Link)
    }
}
