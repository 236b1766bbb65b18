/*
 * Binds on-demand item lists to two recycler views. Each binder builds an ODListAdapter from the
 * LiveData's current value and registers an observer tied to lifecycleOwner that pushes new lists
 * into the adapter. It then passes the callback a Disposable that unregisters the observer. The
 * empty-state variant also runs handleEmptyState on the first list and on each update, may add
 * play-bar padding, and calls cleanUp on disposal; the plain variant does none of these. Both do
 * nothing when lifecycleOwner or feature is null.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.od.ODListAdapter
import disposable.Disposable
import com.renvolia.templateapp.core.list.ListSource

@BindingAdapter("feature", "channel", "items", "noEntriesDrawableRes", "lifecycleOwner", "callback", "addPlayBarPadding", requireAll = true)
fun EmptyStateODItemRecyclerView.setODItems(
    feature: Startup.Station.Feature?,
    channel: Startup.Station.Feed?,
    itemSource: ListSource<List<ODItem>>?,
    noEntriesDrawableRes: Int?,
    lifecycleOwner: LifecycleOwner?,
    callback: OnDemandCallback?,
    addPlayBarPadding: Boolean
) {
    lifecycleOwner?.let { owner ->
        feature?.let {
            val items = itemSource?.data?.value ?: emptyList()
            // Runs before any update arrives, so the empty state already matches the starting
            // list, including an empty one when the LiveData has no value yet.
            handleEmptyState(items, channel, it, noEntriesDrawableRes)

            // A feature with no layout falls back to THEME_ONE.
            val adapter = ODListAdapter(
                this@setODItems.context,
                owner,
                it.layout ?: Startup.LayoutType.THEME_ONE,
                LanguagesFeedRepo.strings,
                TemplateAppCore.currentStationStyle,
                items,
                it,
                callback
            )
            val observer = androidx.lifecycle.Observer<List<ODItem>> { newODItems ->
                adapter.updateList(newODItems)
                // Here `it` is still the feature from the enclosing let, not the new list; the
                // lambda names the list newODItems so the two stay apart.
                handleEmptyState(newODItems, channel, it, noEntriesDrawableRes)
            }
            // Tied to lifecycleOwner, so this observer stays registered until it is destroyed or
            // the disposable below removes it.
            itemSource?.data?.observe(owner, observer)
            setAdapter(adapter)

            // Padding is applied once at bind time and is not undone by the disposable.
            if (addPlayBarPadding) applyPaddingForPlayBar()

            // The callback owns teardown; without acquire the LiveData keeps holding the observer
            // and, through it, the adapter, until lifecycleOwner is destroyed.
            callback?.acquire(object : Disposable {
                override fun dispose() {
                    itemSource?.data?.removeObserver(observer)
                    cleanUp()
                }
            })
        }
    }
}

/**
 * Plain variant with no empty-state handling, no padding, and no cleanUp call; disposal only
 * removes the observer.
 */
@BindingAdapter("feature", "items", "lifecycleOwner", "callback", requireAll = true)
fun ODItemRecyclerView.setODItems(
    feature: Startup.Station.Feature?,
    itemSource: ListSource<List<ODItem>>?,
    lifecycleOwner: LifecycleOwner?,
    callback: OnDemandCallback?
) {
    lifecycleOwner?.let { owner ->
        feature?.let {
            val adapter = ODListAdapter(
                this@setODItems.context,
                owner,
                it.layout ?: Startup.LayoutType.THEME_ONE,
                LanguagesFeedRepo.strings,
                TemplateAppCore.currentStationStyle,
                itemSource?.data?.value ?: emptyList(),
                it,
                callback
            )
            val observer = androidx.lifecycle.Observer<List<ODItem>> {
                adapter.updateList(it)
            }
            itemSource?.data?.observe(owner, observer)
            setAdapter(adapter)
            // Without a callback, the observer stays registered until lifecycleOwner is destroyed.
            callback?.acquire(object : Disposable {
                override fun dispose() {
                    itemSource?.data?.removeObserver(observer)
                }
            })
        }
    }
}
