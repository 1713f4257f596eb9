/*
 * Keeps the calendars a weight chart uses to place items: a range start built from the first
 * item's month, and current and previous item calendars that callers refresh for each item. Items
 * fall into month buckets in one-year and all-time modes and into week-of-year buckets otherwise.
 * Update both item dates before reading their buckets or calling shouldShowDataEveryXMonths.
 */
package com.belvarex.weight.weightchart.presentation

import com.belvarex.weight.weightchart.ui.model.ChartMode
import java.util.Calendar
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

/**
 * A helper class to group data about the calendar
 */
internal class WeightChartCalendarData(
    firstItemDateTime: LocalDateTime,
    chartDisplayFactor: Int,
    weighInDay: DateTime,
    private var chartMode: ChartMode,
    private val chartEndDate: Date,
    val chartDisplayFactorCalendar: Calendar = Calendar.getInstance(),
    private val weighInDayCalendar: Calendar = Calendar.getInstance(),
    private val currentItemCalendar: Calendar = Calendar.getInstance(),
    private val previousItemCalender: Calendar = Calendar.getInstance()
) {

    init {
        chartDisplayFactorCalendar.time = firstItemDateTime.toDate()
        chartDisplayFactorCalendar[Calendar.DAY_OF_MONTH] = 1
        chartDisplayFactorCalendar.firstDayOfWeek = weighInDayCalendar[Calendar.DAY_OF_WEEK]
        // Steps back whole months from day 1, so a first item in month 5 with a factor of 2 gives
        // day 1 of month 3.
        chartDisplayFactorCalendar.add(Calendar.MONTH, -chartDisplayFactor)
        weighInDayCalendar.time = weighInDay.toDate()
    }

    fun updateCurrentItemDate(currentItemDate: Date) {
        update(currentItemCalendar, currentItemDate)
    }

    fun updatePreviousItemDate(previousItemDate: Date) {
        update(previousItemCalender, previousItemDate)
    }

    private fun update(calendar: Calendar, date: Date) {
        calendar.clear()
        calendar.time = date
        // Week numbers then count weeks that start on the weigh-in weekday, so WEEK_OF_YEAR
        // buckets change on that day.
        calendar.firstDayOfWeek = weighInDayCalendar[Calendar.DAY_OF_WEEK]
    }

    fun getCurrentWeighInDayMonthOrWeek() = getWeighInDataMonthOrWeek(currentItemCalendar)

    fun getPreviousWeighInDayMonthOrWeek() = getWeighInDataMonthOrWeek(previousItemCalender)

    private fun getWeighInDataMonthOrWeek(calendar: Calendar): Int {
        return if (ChartMode.ONE_YEAR == chartMode || ChartMode.ALL == chartMode) {
            // Calendar months are zero-based, so January is 0.
            calendar[Calendar.MONTH]
        } else {
            calendar[Calendar.WEEK_OF_YEAR]
        }
    }

    fun shouldShowDataEveryXMonths(): Boolean {
        // True when the range start is at or after the previous item's instant (Calendar compares
        // by time), or when its month matches the previous item's bucket in the same year; &&
        // binds tighter than ||.
        return (chartDisplayFactorCalendar >= previousItemCalender ||
                (chartDisplayFactorCalendar[Calendar.MONTH]
                        == getPreviousWeighInDayMonthOrWeek()) &&
                chartDisplayFactorCalendar[Calendar.YEAR] == previousItemCalender[Calendar.YEAR])
    }
}
