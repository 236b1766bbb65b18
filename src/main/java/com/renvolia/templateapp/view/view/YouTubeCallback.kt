/*
 * Combines the YouTube list adapter's item-selection callback with Disposable acquisition,
 * redeclaring both members abstract for implementers.
 */
package com.renvolia.templateapp.view.view

import com.renvolia.templateapp.core.youtube.YouTubeItem
import disposable.Disposable
import disposable.DisposableAcquirer
import youtubelist.YouTubeListAdapter

interface YouTubeCallback :
    YouTubeListAdapter.YouTubeItemCallback,
    DisposableAcquirer {

    override fun acquire(disposable: Disposable)

    override fun onYouTubeItemSelected(youTubeItem: YouTubeItem)
}
