package com.renvolia.templateapp.view.adapter.search

import com.renvolia.templateapp.R
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.model.search.SearchRepo
import com.renvolia.templateapp.view.adapter.TitleRowAdapter

/** The searchable features by title; a tap asks to see more of that feature. */
class SearchAdapter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    layout: Startup.LayoutType,
    style: Styles.Style,
    features: List<SearchRepo.SearchFeature>,
    callback: SearchAdapterCallback?
) : TitleRowAdapter<SearchRepo.SearchFeature>(R.layout.item_feed_title, features, { it.feature.title }, callback?.let { c -> { c.seeMore(it.feature) } })
