package newsfeed

import com.renvolia.templateapp.R
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.TitleRowAdapter
import com.renvolia.templateapp.view.view.NewsFeedCallback

/** A feed's news items by title; a tap selects the item. */
class NewsFeedAdapter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    layoutType: Startup.LayoutType,
    items: List<NewsItem>,
    feature: Startup.Station.Feature,
    callback: NewsFeedCallback?
) : TitleRowAdapter<NewsItem>(R.layout.item_feed_title, items, NewsItem::title, callback?.let { it::onNewsItemSelected })
