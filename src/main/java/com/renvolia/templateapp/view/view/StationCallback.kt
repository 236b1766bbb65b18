/*
 * Declares the callback for station screens. It combines the StationActions contact, sharing, web,
 * schedule, on-demand, download and video playback actions with Disposable acquisition.
 */
package com.renvolia.templateapp.view.view

import actionsheet.ActionSheetOptions
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import contact.EmailAddress
import contact.PhoneContact
import disposable.Disposable
import disposable.DisposableAcquirer
import download.DownloadRequest
import station.StationActions

/**
 * Each inherited member is redeclared without a body, which keeps it abstract, so implementers
 * must provide every one.
 */
interface StationCallback :
    StationActions,
    DisposableAcquirer {

    override fun acquire(disposable: Disposable)

    override fun callStation(phone: PhoneContact)

    override fun emailStation(email: EmailAddress)

    override fun heroMoreOptions(options: ActionSheetOptions, heroSlide: Startup.Station.Feature.HeroSlide)

    override fun openWebLink(url: String, title: String)

    override fun recordMessageForStation()

    override fun share()

    override fun showInExternalBrowser(url: String)

    override fun showOnDemandPageFor(odItem: ODItem)

    /**
     * Identifies a show by two indices, a day index and a show index.
     */
    override fun showScheduleShowPageFor(dayIndex: Int, showIndex: Int)

    override fun startDownload(request: DownloadRequest)

    override fun startVideoPlayback(url: String, title: String, description: String, isLive: Boolean)

    override fun textStation(phone: PhoneContact)

    override fun whatsAppStation()
}
