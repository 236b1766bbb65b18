package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.renvolia.templateapp.core.TemplateAppCore
import com.renvolia.templateapp.model.search.SearchRepo
import com.renvolia.templateapp.view.adapter.search.SearchAdapter
import com.renvolia.templateapp.core.list.ListSource
import disposable.Disposable

//
//  Search Bindings
//

private fun updateSearchList(
    adapter: SearchAdapter,
    newFeatures: List<SearchRepo.SearchFeature>
) {
    adapter.updateList(newFeatures)
}

@BindingAdapter(
    requireAll = true,
    value = ["features", "lifecycleOwner", "callback"]
)
fun SearchRecyclerView.setSearchFeature(
    features: ListSource<List<SearchRepo.SearchFeature>>?,
    lifecycleOwner: LifecycleOwner?,
    callback: HomeCallback?
) {
    // Work out which layout and style should be used for this station.
    lifecycleOwner?.let { owner ->
        val layout = TemplateAppCore.currentStationHomeLayout
        // Layout and style are read once, at bind time.
        val style = TemplateAppCore.currentStationStyle

        // Starts from the current data, or an empty list when there is none.
        val adapter = SearchAdapter(
            context,
            owner,
            layout,
            style,
            features?.data?.value ?: listOf(),
            callback
        )

        // Attach an observer to the data source, so that the list can
        // be updated automatically when the data changes.
        val observer: Observer<List<SearchRepo.SearchFeature>> = Observer { newFeatures ->
            updateSearchList(adapter, newFeatures)
        }
        // Tied to the lifecycle owner, which removes it at destroy, or the Disposable below sooner.
        // If data already holds a value, it is delivered once the owner is started, repeating the
        // initial list.
        features?.data?.observe(owner, observer)

        searchListAdapter =
            adapter

        callback?.acquire(
            object : Disposable {
                override fun dispose() {
                    features?.data?.removeObserver(observer)
                    this@setSearchFeature.cleanUp()
                }
            }
        )
    }
}
