/*
 * Sets up a schedule ViewPager2 with a ScheduleAdapter in seven-day or fourteen-day format and
 * opens it on today's page. It also links the pager to a TabLayout whose tabs show a weekday label
 * and a day of month. setScheduleDays drives the flow: it builds the adapter, registers a
 * Disposable that clears it, posts the initial scroll and then builds each tab's custom view with
 * getTabView.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renvolia.framework.mvvvm.setTextColor
import com.renvolia.framework.mvvvm.view.AimTextView
import com.renvolia.framework.mvvvm.view.setTextSizeSP
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.view.adapter.schedule.ScheduleFormat
import disposable.Disposable
import schedule.ScheduleAdapter
import java.util.Calendar

//
//  Schedule Bindings
//

private fun scrollToScheduleDay(
    isFourteenDaySchedule: Boolean?,
    pager: ViewPager2
) {
    // The fourteen-day schedule starts seven days back, so today sits at page 7. The seven-day
    // schedule starts today, at page 0.
    if (isFourteenDaySchedule == true) {
        pager.setCurrentItem(7, false)
    } else {
        pager.setCurrentItem(0, false)
    }
}

private fun configureTab(
    tab: TabLayout.Tab,
    position: Int
) {

}

fun getTabView(
    context: Context,
    position: Int,
    style: Styles.Style,
    strings: Languages.Language.Strings,
    isFourteenDaySchedule: Boolean,
    daysOfWeek: Array<String>
): View {
    val inflater = LayoutInflater.from(context)
    // Inflated without a parent because the tab takes it as its custom view.
    val tabView = inflater.inflate(R.layout.schedule_tab_view, null)
    val dayOfWeek = tabView.findViewById<AimTextView>(R.id.txtVwTitle)
    val dayOfMonth = tabView.findViewById<AimTextView>(R.id.txtVwSubTitle)

    dayOfWeek.setTextSizeSP(style.scheduleDayOfWeekFontSize)
    dayOfWeek.setTextColor(style.scheduleDayOfWeekTextColor)
    dayOfMonth.setTextSizeSP(style.scheduleDayOfMonthFontSize)
    dayOfMonth.setTextColor(style.scheduleDayOfMonthTextColor)

    val day = Calendar.getInstance()
    val daysBeforeToday = 7

    // The default lenient Calendar rolls an out-of-range day of year into the adjacent year.
    day.set(
        Calendar.DAY_OF_YEAR,
        day.get(Calendar.DAY_OF_YEAR) - daysBeforeToday + position
    )

    // Read before the seven-day shift below. In the seven-day format this date falls exactly one
    // week before the tab's date, so the weekday is the same.
    val dayOfWeekNumber = day.get(Calendar.DAY_OF_WEEK)
    // Example: fourteen-day position 6 gives -1 (yesterday), and seven-day position 1 gives 1
    // (tomorrow).
    val daysFromToday = position + (if (isFourteenDaySchedule) -daysBeforeToday else 0)
    // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), which matches the Sunday-first
    // daysOfWeek array.
    when (daysFromToday) {
        -1 -> dayOfWeek.text = strings.day_yesterday
        0 -> dayOfWeek.text = strings.day_today
        1 -> dayOfWeek.text = strings.day_tomorrow
        else -> { dayOfWeek.text = daysOfWeek[dayOfWeekNumber - 1] }
    }

    val daysUntilFirstPosition = if (isFourteenDaySchedule) 0 else daysBeforeToday

    // Seven-day example: position 3 first gives today minus 4, and adding 7 yields today plus 3,
    // which is the tab's real date.
    day.set(
        Calendar.DAY_OF_YEAR,
        day.get(Calendar.DAY_OF_YEAR) + daysUntilFirstPosition
    )

    dayOfMonth.text = "${day.get(Calendar.DAY_OF_MONTH)}"

    return tabView
}


@BindingAdapter(
    requireAll = true,
    value = ["isFourteenDaySchedule", "callback", "scheduleFragment",
        "style", "strings", "tabLayout"]
)
fun ViewPager2.setScheduleDays(
    isFourteenDaySchedule: Boolean?,
    callback: DisposableCallback?,
    scheduleFragment: Fragment?,
    style: Styles.Style,
    strings: Languages.Language.Strings,
    tabLayout: TabLayout?
) {
    // ScheduleAdapter needs the fragment, so without one the pager is left unbound.
    if (scheduleFragment == null) return

    val adapter = ScheduleAdapter(
        scheduleFragment,
        if (isFourteenDaySchedule == true) ScheduleFormat.FOURTEEN_DAY
        else ScheduleFormat.SEVEN_DAY
    )
    this.adapter = adapter

    callback?.acquire(
        object : Disposable {
            override fun dispose() {
                adapter.cleanUp()
                this@setScheduleDays.adapter = null
            }
        }
    )

    // Posted to run after the current binding pass, once the pager has its adapter.
    post {
        scrollToScheduleDay(isFourteenDaySchedule, this)
    }

    val daysOfWeek = arrayOf(
        strings.day_sun, strings.day_mon,
        strings.day_tue, strings.day_wed,
        strings.day_thu, strings.day_fri,
        strings.day_sat
    )

    // attach() creates one tab per adapter page. Each tab then gets a custom view in place of its
    // default text.
    tabLayout?.let { t ->
        TabLayoutMediator(t, this) { tab, position ->
            configureTab(tab, position)
        }.attach()

        (0..tabLayout.tabCount).forEach { position ->
            // Set the custom view for the tab
            t.getTabAt(position)?.let { tab ->
                tab.customView = getTabView(
                    context,
                    position,
                    style,
                    strings,
                    (isFourteenDaySchedule == true),
                    daysOfWeek
                )
            }
        }
    }
}
