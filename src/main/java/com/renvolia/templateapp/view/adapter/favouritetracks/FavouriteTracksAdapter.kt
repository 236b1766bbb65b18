package com.renvolia.templateapp.view.adapter.favouritetracks

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.model.favourite.tracks.FavouriteTrack
import com.renvolia.templateapp.view.adapter.TitleRowAdapter
import com.renvolia.templateapp.view.view.FavouriteTracksCallback

/** The user's favourite tracks by title. */
class FavouriteTracksAdapter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    layoutType: Startup.LayoutType,
    strings: Languages.Language.Strings,
    items: List<FavouriteTrack>,
    feature: Startup.Station.Feature,
    listener: FavouriteTracksCallback?
) : TitleRowAdapter<FavouriteTrack>(R.layout.item_favourite_track, items, { it.title })
