/*
 * Two binding adapters fill social item recycler views: each seeds a SocialItemsAdapter with the
 * source's current list, then observes the source under the lifecycle owner so later lists reach
 * the adapter. The empty-state variant also refreshes its empty-state display on each change and
 * can pad for the play bar. Both bind nothing when owner or feature is null, and give the callback
 * a Disposable that removes their observer.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import disposable.Disposable
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.list.ListSource
import com.renvolia.templateapp.core.social.SocialItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.social.SocialItemsAdapter

/**
 * A null emission becomes an empty list, so the view shows its empty state instead of keeping
 * stale rows.
 */
private fun updateSocialItems(
    adapter: SocialItemsAdapter,
    view: EmptyStateSocialItemRecyclerView,
    feature: Startup.Station.Feature,
    noEntriesDrawableRes: Int?,
    newSocialItems: List<SocialItem>?
) {
    val socialItems = newSocialItems ?: listOf()
    adapter.updateList(socialItems)
    view.handleEmptyState(socialItems, feature, noEntriesDrawableRes)
}


@BindingAdapter(
    requireAll = true,
    value = [
        "feature",
        "items",
        "noEntriesDrawableRes",
        "lifecycleOwner",
        "callback",
        "addPlayBarPadding"
    ]
)
fun EmptyStateSocialItemRecyclerView.setSocialItems(
    feature: Startup.Station.Feature?,
    items: ListSource<List<SocialItem>>?,
    noEntriesDrawableRes: Int?,
    lifecycleOwner: LifecycleOwner?,
    callback: SocialItemsViewCallback?,
    addPlayBarPadding: Boolean
) {
    // Returning here leaves any earlier adapter and observer in place.
    if (lifecycleOwner == null) return
    if (feature == null) return

    // Reading the current value first makes the empty state and adapter correct before any
    // observer call.
    val socialItems = items?.data?.value ?: listOf()
    handleEmptyState(socialItems, feature, noEntriesDrawableRes)

    val adapter = SocialItemsAdapter(context, LanguagesFeedRepo.strings, lifecycleOwner, socialItems, callback)

    // This instance is kept so dispose removes exactly this observer and no other.
    val onChanged: Observer<List<SocialItem>> = Observer { newSocialItems ->
        updateSocialItems(adapter, this, feature, noEntriesDrawableRes, newSocialItems)
    }
    // This observer is tied to the lifecycle owner; the dispose below removes it sooner.
    items?.data?.observe(lifecycleOwner, onChanged)

    setAdapter(adapter)
    if (addPlayBarPadding) applyPaddingForPlayBar()

    // Stop observing the items once the callback disposes of this binding
    callback?.acquire(object : Disposable {
        override fun dispose() {
            items?.data?.removeObserver(onChanged)
        }
    })
}


/**
 * Only the adapter is updated; this variant has no empty-state handling.
 */
private fun refreshAdapter(
    adapter: SocialItemsAdapter,
    newSocialItems: List<SocialItem>
) {
    adapter.updateList(newSocialItems)
}


@BindingAdapter(
    requireAll = true,
    value = [
        "feature",
        "items",
        "lifecycleOwner",
        "callback"
    ]
)
fun SocialItemRecyclerView.setSocialItems(
    feature: Startup.Station.Feature?,
    items: ListSource<List<SocialItem>>?,
    lifecycleOwner: LifecycleOwner?,
    callback: SocialItemsViewCallback?
) {
    if (lifecycleOwner == null) return
    if (feature == null) return

    val adapter = SocialItemsAdapter(context, LanguagesFeedRepo.strings, lifecycleOwner, items?.data?.value ?: listOf(), callback)
    val onChanged: Observer<List<SocialItem>> = Observer { refreshAdapter(adapter, it) }
    items?.data?.observe(lifecycleOwner, onChanged)
    setAdapter(adapter)

    // Stop observing the items once the callback disposes of this binding
    callback?.acquire(object : Disposable {
        override fun dispose() {
            items?.data?.removeObserver(onChanged)
        }
    })
}
