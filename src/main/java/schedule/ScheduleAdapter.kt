package schedule

import androidx.fragment.app.Fragment
import com.renvolia.templateapp.view.adapter.TitlePagerAdapter
import com.renvolia.templateapp.view.adapter.schedule.ScheduleFormat
import java.text.DateFormat
import java.util.Calendar

/**
 * The schedule's day pages, each titled with its date: from a week ago to a week ahead in
 * [ScheduleFormat.FOURTEEN_DAY], from today on in [ScheduleFormat.SEVEN_DAY].
 */
class ScheduleAdapter(fragment: Fragment, format: ScheduleFormat) : TitlePagerAdapter(
    fragment,
    (if (format == ScheduleFormat.FOURTEEN_DAY) -7..6 else 0..6).map { offset ->
        DateFormat.getDateInstance().format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }.time)
    }
)
