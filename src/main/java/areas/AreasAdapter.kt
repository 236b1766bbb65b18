package areas

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.TitleRowAdapter
import com.renvolia.templateapp.view.view.AreasCallback

/** The areas by name; a tap selects the area. */
class AreasAdapter(context: Context, lifecycleOwner: LifecycleOwner, areas: List<Startup.Area>, listener: AreasCallback?) :
    TitleRowAdapter<Startup.Area>(R.layout.item_area, areas, { it.name }, { listener?.onAreaSelected(it) })
