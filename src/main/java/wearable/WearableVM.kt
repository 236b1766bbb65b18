package wearable

import station.StationView

/**
 * The part of a station screen that a paired wearable follows: the view it was started with.
 */
class WearableVM {

    var view: StationView? = null
        private set

    fun init(view: StationView?) {
        this.view = view
    }
}
