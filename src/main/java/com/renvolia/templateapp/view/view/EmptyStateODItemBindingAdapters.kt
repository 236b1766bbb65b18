/*
 * Binds an on-demand item list to an EmptyStateODItemRecyclerView. It builds an ODListAdapter from
 * the LiveData's current value and keeps the adapter updated through an observer. It then hands
 * the callback a Disposable that removes that observer and calls cleanUp. Nothing happens unless
 * both lifecycleOwner and feature are non-null.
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

@BindingAdapter("feature", "items", "lifecycleOwner", "callback", "addPlayBarPadding", requireAll = true)
fun EmptyStateODItemRecyclerView.setODItems(
        feature: Startup.Station.Feature?,
        itemSource: ListSource<List<ODItem>>?,
        lifecycleOwner: LifecycleOwner?,
        callback: OnDemandCallback?,
        addPlayBarPadding: Boolean
) {
    lifecycleOwner?.let { owner ->
        feature?.let {
            // A null source, or a LiveData that holds no value yet, starts the adapter with an
            // empty list.
            val items = itemSource?.data?.value ?: emptyList()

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
            val observer = androidx.lifecycle.Observer<List<ODItem>> {
                adapter.updateList(it)
            }
            // Tied to lifecycleOwner; the observer stays until it is destroyed or the disposable
            // below removes it.
            itemSource?.data?.observe(owner, observer)
            setAdapter(adapter)

            if (addPlayBarPadding) applyPaddingForPlayBar()

            // With a null callback, nothing removes the observer early and cleanUp is never called
            // from here.
            callback?.acquire(object : Disposable {
                override fun dispose() {
                    itemSource?.data?.removeObserver(observer)
                    cleanUp()
                }
            })
        }
    }
}
