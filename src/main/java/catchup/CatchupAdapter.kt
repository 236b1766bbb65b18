package catchup

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.TitleRowAdapter

/** The episodes to catch up on, by title. */
class CatchupAdapter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    items: List<Episode>,
    listener: CatchupListener?,
    feature: Startup.Station.Feature
) : TitleRowAdapter<Episode>(R.layout.item_catchup, items, { it.title }) {

    /** Listens to the catch-up list. */
    interface CatchupListener
}
