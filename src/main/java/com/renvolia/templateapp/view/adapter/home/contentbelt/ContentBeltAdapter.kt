package com.renvolia.templateapp.view.adapter.home.contentbelt

import com.renvolia.templateapp.R
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import events.StationEvents
import com.renvolia.templateapp.view.adapter.TitleRowAdapter

/** The home screen's belt of features, one row per feature title. */
class ContentBeltAdapter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    layout: Startup.LayoutType,
    style: Styles.Style,
    features: List<Startup.Station.Feature>,
    callback: StationEvents?
) : TitleRowAdapter<Startup.Station.Feature>(R.layout.item_feed_title, features, Startup.Station.Feature::title)
