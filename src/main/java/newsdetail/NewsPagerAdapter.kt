package newsdetail

import androidx.fragment.app.Fragment
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.TitlePagerAdapter

/** One page per news item of a feed, showing the item's title. */
class NewsPagerAdapter(fragment: Fragment, feature: Startup.Station.Feature, feed: Startup.Station.Feed, items: List<NewsItem>) :
    TitlePagerAdapter(fragment, items.map { it.title })
