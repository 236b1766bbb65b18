/*
 * Gathers the actions a host carries out for items in the search list and on the home screen.
 * These cover contacting someone, opening an item, station or feed, sharing, showing a link
 * outside the app, and reacting to playback toggles and scrolls. SearchAdapter passes a tapped
 * row's feature to seeMore.
 */
package com.renvolia.templateapp.view.adapter.search

import actionsheet.ActionSheetOptions
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.youtube.YouTubeItem
import com.renvolia.templateapp.view.activity.ActivityNavigator
import contact.EmailAddress
import contact.PhoneContact

/** The actions offered from the search list and the home screen's items. */
interface SearchAdapterCallback {
    fun call(phone: PhoneContact)
    fun displayBottomActionSheet(options: ActionSheetOptions, items: List<*>)
    fun email(email: EmailAddress)
    fun onNewsItemSelected(newsItem: NewsItem)
    fun onODChannelSelected(feed: Startup.Station.Feed, feature: Startup.Station.Feature)
    fun onODItemSelected(odItem: ODItem)
    fun onPlaybackToggle()
    fun onScroll()
    /**
     * Unlike StationSelectionListener, this also hands the host the navigator to move with.
     */
    fun onStationSelected(station: Startup.Station, navigator: ActivityNavigator)
    fun onYouTubeItemSelected(youTubeItem: YouTubeItem)
    fun seeMore(feature: Startup.Station.Feature)
    fun shareTrack(track: TrackType)
    fun showInExternalBrowser(url: String)
    fun text(phone: PhoneContact)
}
