package homepager

import androidx.fragment.app.Fragment
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.TitlePagerAdapter

/**
 * The home screen's pages, one per feature of the station, titled with the feature's title.
 */
class HomePagerAdapter(fragment: Fragment, features: List<Startup.Station.Feature>) :
    TitlePagerAdapter(fragment, features.map { it.title })
