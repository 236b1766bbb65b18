package youtubefeeds

import androidx.fragment.app.Fragment
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.TitlePagerAdapter

/** One page per YouTube feed of a feature, showing the feed's title. */
class YouTubeFeedsAdapter(fragment: Fragment, feature: Startup.Station.Feature, feeds: List<Startup.Station.Feed>) :
    TitlePagerAdapter(fragment, feeds.map { it.title ?: "" })
