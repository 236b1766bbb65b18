package stations

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.TitleRowAdapter
import com.renvolia.templateapp.view.view.StationsCallbacks

/** The stations by name; a tap selects the station. */
class StationsAdapter(context: Context, lifecycleOwner: LifecycleOwner, stations: List<Startup.Station>, callback: StationsCallbacks?) :
    TitleRowAdapter<Startup.Station>(R.layout.item_station, stations, { it.name }, { callback?.onStationSelected(it) })
