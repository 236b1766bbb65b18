/*
 * Binds news items into two recycler view types through data binding. Each adapter builds a
 * NewsFeedAdapter seeded with the current list value. It then registers a lifecycle-bound observer
 * that pushes later lists into that adapter. The callback receives a Disposable that removes the
 * observer, so the owner can detach before the lifecycle ends. Nothing is bound unless both
 * lifecycleOwner and feature are non-null. The empty-state variant also refreshes its empty
 * display on every change and cleans up the view when disposed.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.renvolia.templateapp.core.list.ListSource
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import disposable.Disposable
import newsfeed.NewsFeedAdapter

/**
 * With requireAll set, data binding only calls this adapter when the layout supplies all seven
 * attributes.
 */
@BindingAdapter(
    value = ["feature", "feed", "noEntriesDrawableRes", "items", "lifecycleOwner", "callback", "addPlayBarPadding"],
    requireAll = true
)
fun EmptyStateNewsFeedItemsRecyclerView.setNewsItems(
    feature: Startup.Station.Feature?,
    feed: Startup.Station.Feed?,
    noEntriesDrawableRes: Int?,
    items: ListSource<List<NewsItem>>?,
    lifecycleOwner: LifecycleOwner?,
    callback: NewsFeedCallback?,
    addPlayBarPadding: Boolean
) {
    lifecycleOwner?.let {
        feature?.let {
            // When items or its current value is null, the adapter starts from an empty list. The
            // observer is still created but never registered, and disposal then skips removal
            // because items is null.
            val itemsObserver = (items?.data?.value ?: listOf()).let { list ->
                handleEmptyState(
                    items = list,
                    feed = feed,
                    noEntriesDrawableRes = noEntriesDrawableRes
                )

                NewsFeedAdapter(
                    context = context,
                    lifecycleOwner = lifecycleOwner,
                    layoutType = feature.layout ?: Startup.LayoutType.THEME_ONE,
                    items = list,
                    feature = feature,
                    callback = callback
                ).let { newsAdapter ->
                    val observer = Observer<List<NewsItem>> { data ->
                        newsAdapter.updateList(data)

                        // Re-evaluated on each emission, so the empty state follows the live list
                        // and not only the initial snapshot.
                        handleEmptyState(
                            items = data,
                            feed = feed,
                            noEntriesDrawableRes = noEntriesDrawableRes
                        )
                    }
                    // Tied to the lifecycle owner, so the observer stays registered until it is
                    // destroyed or the disposable below removes it.
                    items?.data?.observe(lifecycleOwner, observer)
                    adapter = newsAdapter
                    observer
                }
            }

            // Padding is added only when the flag is true; a false value leaves the current
            // padding untouched.
            if (addPlayBarPadding) applyPaddingForPlayBar()
            // Without a callback nobody holds this Disposable, and the observer stays registered
            // until the lifecycle owner is destroyed.
            callback?.acquire(object : Disposable {
                override fun dispose() {
                    // The view's own cleanup runs before the observer is detached.
                    this@setNewsItems.cleanUp()
                    itemsObserver?.let {
                        items?.data?.removeObserver(it)
                    }
                }
            })
        }
    }
}

@BindingAdapter(
    value = ["feature", "items", "lifecycleOwner", "callback"],
    requireAll = true
)
/**
 * Uses the same binding flow as the empty-state variant, but it has no empty-state handling, no
 * play bar padding and no view cleanup on disposal.
 */
fun NewsFeedItemsRecyclerView.setNewsItems(
    feature: Startup.Station.Feature?,
    items: ListSource<List<NewsItem>>?,
    lifecycleOwner: LifecycleOwner?,
    callback: NewsFeedCallback?
) {
    lifecycleOwner?.let {
        feature?.let {
            val itemsObserver = NewsFeedAdapter(
                context = context,
                lifecycleOwner = lifecycleOwner,
                layoutType = feature.layout ?: Startup.LayoutType.THEME_ONE,
                items = items?.data?.value ?: listOf(),
                feature = feature,
                callback = callback
            ).let { newsAdapter ->
                val observer = Observer<List<NewsItem>> { data ->
                    newsAdapter.updateList(data)
                }
                // This observer is also tied to the lifecycle, or removed sooner through the
                // disposable given to the callback.
                items?.data?.observe(lifecycleOwner, observer)
                adapter = newsAdapter
                observer
            }
            callback?.acquire(object : Disposable {
                override fun dispose() {
                    itemsObserver?.let {
                        items?.data?.removeObserver(it)
                    }
                }
            })
        }
    }
}
