package episodes

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.TitleRowAdapter

/**
 * The episodes of the schedule feature [currentFeature], one row each with the episode's title; a
 * tap on a row goes to [listener]. The rows show only the title, so [context], [strings] and
 * [lifecycleOwner] go unused.
 */
class ScheduleEpisodesAdapter(
    context: Context,
    strings: Languages.Language.Strings,
    lifecycleOwner: LifecycleOwner,
    items: List<Episode>,
    listener: ScheduleEpisodeListener?,
    currentFeature: Startup.Station.Feature
) : TitleRowAdapter<Episode>(R.layout.item_schedule_episode, items, { it.title }, { listener?.onEpisodeSelected(it) }) {

    /** Told which episode the user tapped. */
    interface ScheduleEpisodeListener {
        fun onEpisodeSelected(episode: Episode)
    }
}
