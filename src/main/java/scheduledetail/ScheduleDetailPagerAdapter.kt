package scheduledetail

import androidx.fragment.app.Fragment
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.view.adapter.TitlePagerAdapter

/**
 * One page per episode of the day [dayOfTheYear], titled with the episode's title.
 */
class ScheduleDetailPagerAdapter(fragment: Fragment, dayOfTheYear: Int, items: List<Episode>) :
    TitlePagerAdapter(fragment, items.map { it.title })
