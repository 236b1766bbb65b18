/*
 * Declares the callback a home screen hands to its search list. It covers search adapter actions
 * such as calling, emailing, and opening news, on-demand, YouTube and station items, and it
 * acquires the Disposables that bindings create.
 */
package com.renvolia.templateapp.view.view

import actionsheet.ActionSheetOptions
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.youtube.YouTubeItem
import com.renvolia.templateapp.view.activity.ActivityNavigator
import com.renvolia.templateapp.view.adapter.search.SearchAdapterCallback
import contact.EmailAddress
import contact.PhoneContact
import disposable.Disposable
import disposable.DisposableAcquirer

/**
 * Each inherited member is redeclared without a body, which keeps it abstract. Any implementer
 * must therefore define every one, even where a supertype supplies a default.
 */
interface HomeCallback :
    SearchAdapterCallback,
    DisposableAcquirer {

    /**
     * setSearchFeature hands over a Disposable that removes its observer and cleans up the
     * list. The implementer decides when to dispose it.
     */
    override fun acquire(disposable: Disposable)

    override fun call(phone: PhoneContact)

    /**
     * items is typed as List<*>, so the implementer must cast its elements before use.
     */
    override fun displayBottomActionSheet(options: ActionSheetOptions, items: List<*>)

    override fun email(email: EmailAddress)

    override fun onNewsItemSelected(newsItem: NewsItem)

    override fun onODChannelSelected(feed: Startup.Station.Feed, feature: Startup.Station.Feature)

    override fun onODItemSelected(odItem: ODItem)

    override fun onPlaybackToggle()

    override fun onScroll()

    override fun onStationSelected(station: Startup.Station, navigator: ActivityNavigator)

    override fun onYouTubeItemSelected(youTubeItem: YouTubeItem)

    override fun seeMore(feature: Startup.Station.Feature)

    override fun shareTrack(track: TrackType)

    override fun showInExternalBrowser(url: String)

    override fun text(phone: PhoneContact)
}
