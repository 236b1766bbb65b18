/*
 * Binds YouTube item lists to two recycler views. Each binder builds a YouTubeListAdapter from the
 * LiveData's current value, registers an observer tied to lifecycleOwner that forwards new lists,
 * and gives the callback a Disposable that removes that observer. The empty-state variant also
 * runs handleEmptyState on the first list and on each update, may add play-bar padding, and calls
 * cleanUp on disposal. Both do nothing when lifecycleOwner or feature is null.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.youtube.YouTubeItem
import disposable.Disposable
import com.renvolia.templateapp.core.list.ListSource
import youtubelist.YouTubeListAdapter

@BindingAdapter("feature", "feed", "items", "noEntriesDrawableRes", "lifecycleOwner", "callback", "addPlayBarPadding", requireAll = true)
fun EmptyStateYTItemRecyclerView.setYTItems(
        feature: Startup.Station.Feature?,
        feed: Startup.Station.Feed?,
        itemSource: ListSource<List<YouTubeItem>>?,
        noEntriesDrawableRes: Int?,
        lifecycleOwner: LifecycleOwner?,
        callback: YouTubeCallback?,
        addPlayBarPadding: Boolean) {
    lifecycleOwner?.let { owner ->
        feature?.let {
            val items = itemSource?.data?.value ?: emptyList()
            // Runs before the adapter exists, so the empty state reflects the starting list,
            // including an empty one when no value is set yet.
            handleEmptyState(items, feed, noEntriesDrawableRes)

            // No strings or station style are passed here; a feature with no layout falls back to
            // THEME_ONE.
            val adapter = YouTubeListAdapter(
                    this@setYTItems.context,
                    owner,
                    it.layout ?: Startup.LayoutType.THEME_ONE,
                    items,
                    it,
                    callback
            )
            val observer = androidx.lifecycle.Observer<List<YouTubeItem>> {
                adapter.updateList(it)
                // Here `it` is the new list, which shadows the feature bound by the outer let.
                handleEmptyState(it, feed, noEntriesDrawableRes)
            }
            // Tied to lifecycleOwner, so the observer stays registered until it is destroyed or
            // the disposable below removes it.
            itemSource?.data?.observe(owner, observer)
            setAdapter(adapter)

            // Padding is applied once at bind time and is not undone on disposal.
            if (addPlayBarPadding) applyPaddingForPlayBar()

            // Disposal removes the observer first and then calls cleanUp on the view.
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
fun YouTubeItemRecyclerView.setYTItems(
        feature: Startup.Station.Feature?,
        itemSource: ListSource<List<YouTubeItem>>?,
        lifecycleOwner: LifecycleOwner?,
        callback: YouTubeCallback?
) {
    lifecycleOwner?.let { owner ->
        feature?.let {
            val adapter = YouTubeListAdapter(
                this@setYTItems.context,
                owner,
                it.layout ?: Startup.LayoutType.THEME_ONE,
                itemSource?.data?.value ?: emptyList(),
                it,
                callback
            )
            val observer = androidx.lifecycle.Observer<List<YouTubeItem>> {
                adapter.updateList(it)
            }
            // Also tied to lifecycleOwner; the disposable given to the callback removes it sooner.
            itemSource?.data?.observe(owner, observer)
            setAdapter(adapter)
            // With a null callback, nothing removes the observer before lifecycleOwner is
            // destroyed.
            callback?.acquire(object : Disposable {
                override fun dispose() {
                    itemSource?.data?.removeObserver(observer)
                }
            })
        }
    }
}
