package com.renvolia.templateapp.view.adapter.tracks

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.view.adapter.TitleRowAdapter

/** The station's tracks by title, the one on air first. */
class TracksAdapter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    layoutType: Startup.LayoutType,
    strings: Languages.Language.Strings,
    tracks: List<NowPlaying>,
    feature: Startup.Station.Feature,
    callback: Callback?
) : TitleRowAdapter<NowPlaying>(R.layout.item_track, tracks, { it.title }) {

    /** In a two-column grid the track on air takes the whole width, the earlier ones a column each. */
    fun getSpanSize(position: Int) = if (position == 0) 2 else 1

    /** Listens to the track list. */
    interface Callback
}
