/*
 * Declares the callbacks a station page invokes for user actions: calling, emailing, texting or
 * messaging the station, sharing, opening links in the app or an external browser, showing
 * on-demand and schedule pages, downloads and video playback.
 */
package station

import actionsheet.ActionSheetOptions
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import contact.EmailAddress
import contact.PhoneContact
import download.DownloadRequest

/**
 * What the station page lets the user do.
 */
interface StationActions {
    fun callStation(phone: PhoneContact)
    fun emailStation(email: EmailAddress)
    fun heroMoreOptions(options: ActionSheetOptions, heroSlide: Startup.Station.Feature.HeroSlide)
    fun openWebLink(url: String, title: String)
    fun recordMessageForStation()
    fun share()
    fun showInExternalBrowser(url: String)
    fun showOnDemandPageFor(odItem: ODItem)
    /**
     * Takes positions rather than objects: a day index and a show index within that day.
     */
    fun showScheduleShowPageFor(dayIndex: Int, showIndex: Int)
    fun startDownload(request: DownloadRequest)
    fun startVideoPlayback(url: String, title: String, description: String, isLive: Boolean)
    fun textStation(phone: PhoneContact)
    fun whatsAppStation()
}
