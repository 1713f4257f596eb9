/*
 * Keeps the start dates of the first and last weeks the calendar has loaded so far. Both begin at
 * the same initial instant. Each Date is changed in place, so callers holding `first` or `last`
 * see every update.
 */
package com.belvarex.calendar.domain

import com.belvarex.calendar.model.CalendarWeek
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection.LEFT
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection.RIGHT
import java.util.Date

internal class FirstAndLastWeeksDate(initialDate: Long) {
    val first = Date(initialDate)
    val last = Date(initialDate)

    /**
     * Resets both edges from a full list, which must be in ascending date order. An empty list
     * leaves the previous edges unchanged.
     */
    fun update(weeks: List<CalendarWeek>) {
        if (weeks.isEmpty()) return

        first.time = weeks.first().startDate.time
        last.time = weeks.last().startDate.time
    }

    /**
     * After a scroll, only the edge in the scroll direction moves. Any other direction changes
     * nothing.
     */
    fun update(weeks: List<CalendarWeek>, direction: ScrollDirection) {
        if (weeks.isEmpty()) return

        when (direction) {
            LEFT -> first.time = weeks.first().startDate.time
            RIGHT -> last.time = weeks.last().startDate.time
            else -> { }
        }
    }
}
