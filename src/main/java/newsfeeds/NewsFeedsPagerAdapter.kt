package newsfeeds

import androidx.fragment.app.Fragment
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.TitlePagerAdapter

/** One page per news feed of a feature, showing the feed's title. */
class NewsFeedsPagerAdapter(fragment: Fragment, feature: Startup.Station.Feature, feeds: List<Startup.Station.Feed>) :
    TitlePagerAdapter(fragment, feeds.map { it.title ?: "" })
