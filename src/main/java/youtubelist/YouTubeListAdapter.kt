package youtubelist

import com.renvolia.templateapp.R
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.youtube.YouTubeItem
import com.renvolia.templateapp.view.adapter.TitleRowAdapter

/** A feed's YouTube videos by title; a tap selects the video. */
class YouTubeListAdapter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    layoutType: Startup.LayoutType,
    items: List<YouTubeItem>,
    feature: Startup.Station.Feature,
    callback: YouTubeItemCallback?
) : TitleRowAdapter<YouTubeItem>(R.layout.item_feed_title, items, YouTubeItem::title, callback?.let { it::onYouTubeItemSelected }) {

    /** Told which video was tapped. */
    interface YouTubeItemCallback {
        fun onYouTubeItemSelected(youTubeItem: YouTubeItem)
    }
}
