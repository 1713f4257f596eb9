/*
 * Builds a seven-day week that starts on the given weigh-in day, with one entry per date kept in
 * date order; setHealthyEatingZoneDay later swaps in entries whose zone flag changed.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.model

import com.belvarex.food.common.util.DateUtils
import java.util.Date
import java.util.TreeMap
import org.joda.time.DateTime

class CalendarWeek(date: Date, weighInDay: String, dayInitials: Array<String>) {
    val startDate: Date = findStartDateOfWeek(weighInDay, date)
    val endDate: Date = DateTime(startDate).plusDays(6).toDate()

    private val healthyEatingZoneDays: MutableMap<Date, HealthyEatingZoneDay> =
        createWeek(startDate, dayInitials)

    val days: List<HealthyEatingZoneDay>
        get() = healthyEatingZoneDays.values.toList()

    fun setHealthyEatingZoneDay(newDay: HealthyEatingZoneDay): Boolean {
        // Converted through a local date the same way createWeek builds its keys, so the lookup
        // can match.
        val date = DateUtils.toLocalDate(newDay.date).toDate()

        // Returns false when the date is outside this week or the zone flag is unchanged;
        // otherwise it replaces the entry, keeping the existing dayText.
        return healthyEatingZoneDays[date]?.let { healthyEatingZoneDay ->
            if (healthyEatingZoneDay.inHealthyEatingZone != newDay.inHealthyEatingZone) {
                healthyEatingZoneDays[date] = newDay.copy(dayText = healthyEatingZoneDay.dayText)
            } else {
                return false
            }
            return true
        } ?: false
    }

    private tailrec fun findStartDateOfWeek(
        weighInDay: String,
        date: Date,
        tries: Int = 0
    ): Date {
        // Walks back one day per call, checking the given day first; for example, a Monday
        // weigh-in from a Wednesday returns two days earlier. After seven misses it adds seven
        // days back and lands on the starting day.
        return when {
            tries == 7 -> DateUtils.toLocalDate(date).plusDays(7).toDate()
            weighInDay.equals(date.toDayOfWeekString(), ignoreCase = true) -> date
            else -> findStartDateOfWeek(weighInDay, DateUtils.toLocalDate(date).minusDays(1).toDate(), tries + 1)
        }
    }

    private fun createWeek(
        startDate: Date,
        dayInitials: Array<String>
    ): MutableMap<Date, HealthyEatingZoneDay> {
        // TreeMap keeps the entries sorted by date, so days lists them oldest first.
        val healthyEatingZoneDays = TreeMap<Date, HealthyEatingZoneDay>()
        val startLocalDate = DateUtils.toLocalDate(startDate)
        for (index in 0..6) {
            val currentDate = startLocalDate.plusDays(index).toDate()
            healthyEatingZoneDays[currentDate] = HealthyEatingZoneDay(
                date = currentDate,
                dayText = dayInitials.getOrNull(index) ?: ""
            )
        }

        return healthyEatingZoneDays
    }

}
