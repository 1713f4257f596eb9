package com.belvarex.calendar.model

import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation_util.toLocalDate
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.util.Date
import java.util.TreeMap

/**
 * A seven day week of the calendar, starting on the user's weigh-in day
 */
class CalendarWeek(
    date: Date,
    weighInDay: WeighInDay,
    dayInitials: Array<String>,
    private val userEnrollmentDate: LocalDate
) {
    /**
     * First day in week - no matter when you start the current week, whether it be on Thursday or Sunday.
     * This will always start on the user's weight in day of the week for the week view of the calendar.
     */
    val startDate: Date = findStartDateOfWeek(weighInDay, date)
    /**
     * The last day is six days after startDate, so the week spans seven calendar days inclusive of
     * both ends.
     */
    private val endDate: Date = DateTime(startDate).plusDays(6).toDate()
    private val healthyEatingZoneDays: Map<Date, HealthyEatingZoneDay> =
        createWeek(startDate, dayInitials)

    /**
     * Returns the map values as a list for easily indexing a particular day of the week, e.g. 'Monday'
     * This will always start on the user's weight in day of the week for the week view of the calendar.
     */
    val days: List<HealthyEatingZoneDay>
        get() = healthyEatingZoneDays.values.toList()

    /**
     * Returns a boolean representing if the given date is in the calendar week
     */
    fun contains(date: kotlinx.datetime.LocalDate): Boolean {
        // Both bounds are converted in the system default time zone, so the check compares
        // calendar dates and ignores the time of day on the stored Date values.
        val now: kotlinx.datetime.LocalDate = startDate.toKotlinXLocalDate()
        val inFuture: kotlinx.datetime.LocalDate = endDate.toKotlinXLocalDate()
        // Inclusive on both ends: a date equal to startDate or endDate counts as inside the week.
        return date > now && date < inFuture || date == now || date == inFuture
    }

    /**
     * Backtrack until you hit the weight in day and set as beginning of tracking period
     */
    private fun findStartDateOfWeek(weighInDay: WeighInDay, date: Date, tries: Int = 0): Date {
        var currentDate: Date = date
        // At most seven steps back are tried, which always covers every day of the week, so the
        // weigh-in day is found unless tries is above zero.
        for (i in tries..6) {
            if (weighInDay.jodaDayOfWeek == currentDate.toLocalDate().dayOfWeek) {
                return currentDate
            }

            currentDate = currentDate.toLocalDate().minusDays(1).toDate()
        }
        // Reached only when no match was found; it returns the date one day after the last one
        // checked.
        return currentDate.toLocalDate().plusDays(7).toDate()
    }

    /**
     * Create a week starting with the user's weight in day with additional metadata for each day.
     * The array index maps to the day's offset from the start of the week.
     */
    private fun createWeek(
        startDate: Date,
        dayInitials: Array<String>
    ): Map<Date, HealthyEatingZoneDay> {
        // TreeMap keeps the days sorted by date, so days lists them in order starting from the
        // weigh-in day.
        val map: TreeMap<Date, HealthyEatingZoneDay> = TreeMap()
        val jodaStartDate = startDate.toLocalDate()
        var hez: HealthyEatingZoneDay
        var isEnabled: Boolean
        var newDate: Date
        val days = 0..6

        for (i in days) {
            newDate = jodaStartDate.plusDays(i).toDate()
            // Days before enrollment are disabled; the enrollment day itself and every later day
            // are enabled.
            isEnabled = newDate.toLocalDate().isAfter(userEnrollmentDate) ||
                    newDate.toLocalDate().isEqual(userEnrollmentDate)

            hez =
                HealthyEatingZoneDay(
                    newDate.toLocalDate(),
                    dayText = dayInitials.getOrNull(i) ?: "",
                    isEnabled = isEnabled
                )

            map[newDate] = hez
        }
        return map
    }
}
