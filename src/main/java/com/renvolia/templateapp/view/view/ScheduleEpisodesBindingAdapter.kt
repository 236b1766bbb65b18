/*
 * Binds schedule episodes to two recycler view types with one ScheduleEpisodesAdapter. The
 * empty-state overload takes an explicit feature, shows an empty state and can add play bar
 * padding. The plain overload looks up the station's first SCHEDULE feature itself. Each overload
 * hands the callback a Disposable.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import disposable.Disposable
import episodes.ScheduleEpisodesAdapter

@BindingAdapter(
    value = [
        "feature",
        "items",
        "noEntriesDrawableRes",
        "lifecycleOwner",
        "callback",
        "addPlayBarPadding"
    ],
    requireAll = true
)
public fun EmptyStateScheduleEpisodesRecyclerView.setEpisodes(
    feature: Startup.Station.Feature?,
    items: List<Episode>?,
    noEntriesDrawableRes: Int?,
    lifecycleOwner: LifecycleOwner?,
    callback: ScheduleEpisodeCallback?,
    addPlayBarPadding: Boolean
) {

    // A missing lifecycle owner or feature leaves the view as it is.
    lifecycleOwner ?: return
    feature ?: return

    // The empty state is decided before the adapter is replaced, from the same null-to-empty list
    // the adapter receives.
    handleEmptyState(items ?: emptyList(), feature, noEntriesDrawableRes)

    val episodesAdapter = ScheduleEpisodesAdapter(
        context = context,
        strings = LanguagesFeedRepo.strings,
        lifecycleOwner = lifecycleOwner,
        items = items ?: emptyList(),
        listener = callback,
        currentFeature = feature
    )

    adapter = episodesAdapter

    if (addPlayBarPadding) applyPaddingForPlayBar()

    callback?.acquire(object : Disposable {
        override fun dispose() {
            // Cleanup is delegated to the recycler view's own cleanUp.
            cleanUp()
        }
    })
}

@BindingAdapter(
    value = [
        "items",
        "lifecycleOwner",
        "callback"
    ],
    requireAll = true
)
public fun ScheduleEpisodesRecyclerView.setEpisodes(
    items: List<Episode>?,
    lifecycleOwner: LifecycleOwner?,
    callback: ScheduleEpisodeCallback?
) {

    // Unlike the overload above, this one has no feature parameter and no empty-state handling.
    lifecycleOwner ?: return

    //TODO: handle multiple schedule features
    val episodesAdapter = ScheduleEpisodesAdapter(
        context = context,
        strings = LanguagesFeedRepo.strings,
        lifecycleOwner = lifecycleOwner,
        items = items ?: emptyList(),
        listener = callback,
        currentFeature = TemplateAppCore.getCurrentStationFeaturesByType(Startup.FeatureType.SCHEDULE).first()
    )

    adapter = episodesAdapter

    callback?.acquire(object : Disposable {
        override fun dispose() {

        }
    })
}
