/*
 * Models one seven-day week anchored on the weigh-in weekday and answers whether a given date
 * falls inside it.
 */
package com.belvarex.activity.dashboard.data

import com.belvarex.foundation.auth.user.model.WeighInDay
import org.joda.time.LocalDate

class ActivityCalendarWeek(currentDay: LocalDate, weighInDay: WeighInDay, private val id: Int) {

    val startDate: LocalDate

    private val endDate: LocalDate

    init {
        // The week starts on the latest weigh-in day on or before the current day
        var weekStart = LocalDate(currentDay)
        // Steps back at most six days: for a Wednesday with a Monday weigh-in day, two steps land
        // on Monday.
        while (weekStart.dayOfWeek != weighInDay.jodaDayOfWeek) {
            weekStart = weekStart.minusDays(1)
        }
        startDate = LocalDate(weekStart)
        endDate = startDate.plusDays(6)
    }

    fun containDate(date: LocalDate): Boolean {
        return allWeekDays.contains(date)
    }

    val allWeekDays: List<LocalDate>
        get() = (0 until 7).map { startDate.plusDays(it) }
}
