package com.renvolia.templateapp.view.adapter.apps

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.TitleRowAdapter

/** The station's other apps by name; a tap selects the app. */
class OtherAppsAdapter(context: Context, lifecycleOwner: LifecycleOwner, apps: List<Startup.Station.App>, callback: Callback?) :
    TitleRowAdapter<Startup.Station.App>(R.layout.item_other_app, apps, { it.name }, { callback?.onAppSelected(it) }) {

    /** Told which app the user picked. */
    interface Callback {
        fun onAppSelected(app: Startup.Station.App)
    }
}
