/*
 * Checks whether a first item falls in the same period as the present moment: the month in
 * one-year and all-time modes, otherwise the week of year, with the year compared by a separate
 * flag. Both calendars are set once at construction, and the lazy flags read them on first access.
 */
package com.belvarex.weight.weightchart.presentation

import com.belvarex.weight.weightchart.ui.model.ChartMode
import java.util.Calendar
import java.util.Date

internal class WeightChartFirstItemHelper(
    firstItemDate: Date,
    chartMode: ChartMode,
    firstItemCalendar: Calendar = Calendar.getInstance(),
    currentCalendar: Calendar = Calendar.getInstance()
) {

    init {
        firstItemCalendar.time = firstItemDate
        currentCalendar.time = Date()
    }

    val isFirstWeekOrMonth by lazy {
        getWeekOrMonth(firstItemCalendar, chartMode) == getWeekOrMonth(currentCalendar, chartMode)
    }

    val isFirstWeekYear by lazy { firstItemCalendar[Calendar.YEAR] == currentCalendar[Calendar.YEAR] }

    private fun getWeekOrMonth(calendar: Calendar, chartMode: ChartMode): Int {
        return if (ChartMode.ONE_YEAR == chartMode || ChartMode.ALL == chartMode) {
            calendar[Calendar.MONTH]
        } else {
            calendar[Calendar.WEEK_OF_YEAR]
        }
    }
}
