package com.renvolia.templateapp.view.view

import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.model.socialprofile.SocialProfileRepo
import com.renvolia.templateapp.view.adapter.TitleRowAdapter

/** One feature's belt by title: the station's social profiles for a social belt, else the feature's feeds. */
class ContentFeatureBeltAdapter(feature: Startup.Station.Feature, type: Startup.LayoutType, callback: ContentBeltCallbacks?) :
    TitleRowAdapter<String>(
        R.layout.item_feed_title,
        if (feature.type == Startup.FeatureType.SOCIAL_BELT) SocialProfileRepo.getSocialProfilesForCurrentStation().map { it.title }
        else feature.feeds.orEmpty().map { it.title ?: "" },
        { it }
    )
