/*
 * Play bar actions plus Disposable acquisition, with hooks for carousel setup and scroll position
 * changes.
 */
package com.renvolia.templateapp.view.view

import disposable.DisposableAcquirer
import com.renvolia.templateapp.core.playbar.PlayBarItem
import com.renvolia.templateapp.view.adapter.playbar.PlayBarAdapter

interface PlayBarCallback : PlayBarAdapter.PlayBarActions, DisposableAcquirer {
    fun onPlayBarCarouselInit(controller: PlayBarCarouselController)
    fun onScrolledTo(item: PlayBarItem)
}
