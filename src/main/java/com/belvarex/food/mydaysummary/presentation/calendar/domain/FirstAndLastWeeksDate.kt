/*
 * Tracks the start dates of the first and last known calendar weeks as two mutable Date objects,
 * both seeded from the same epoch-millis value. A full update resets both edges from a week list,
 * while a directional update moves only the edge the scroll extended. An empty list leaves both
 * dates unchanged.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.domain

import com.belvarex.food.mydaysummary.presentation.calendar.model.CalendarWeek
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection
import java.util.Date

class FirstAndLastWeeksDate(initialDate: Long) {
    /**
     * These dates are changed in place through their time field, so anyone holding this reference
     * sees later updates.
     */
    val first: Date = Date(initialDate)
    val last: Date = Date(initialDate)

    fun update(weeks: List<CalendarWeek>) {
        if (weeks.isEmpty()) {
            return // nothing to update
        }

        first.time = weeks.first().startDate.time
        // This stores the last week's start date, not its end date.
        last.time = weeks.last().startDate.time
    }

    fun update(weeks: List<CalendarWeek>, direction: ScrollDirection) {
        if (weeks.isEmpty()) {
            return // nothing to update
        }
        when (direction) {
            ScrollDirection.LEFT -> first.time = weeks.first().startDate.time
            ScrollDirection.RIGHT -> last.time = weeks.last().startDate.time
            ScrollDirection.NO_SCROLL -> {
                // nothing to update
            }
        }
    }
}
