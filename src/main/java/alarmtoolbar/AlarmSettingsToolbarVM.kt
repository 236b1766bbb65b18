package alarmtoolbar

/**
 * The alarm settings toolbar: back, and the media router that [init] asks the view to set up.
 */
class AlarmSettingsToolbarVM {

    private var view: ToolbarCallbacks? = null

    fun setView(view: ToolbarCallbacks?) {
        this.view = view
    }

    fun init() {
        view?.initMediaRouter()
    }

    interface ToolbarCallbacks {
        fun initMediaRouter()
        fun onBackPressed()
    }
}
