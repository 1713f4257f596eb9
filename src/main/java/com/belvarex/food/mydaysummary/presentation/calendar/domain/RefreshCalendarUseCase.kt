package com.belvarex.food.mydaysummary.presentation.calendar.domain

import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.common.util.DateUtils
import com.belvarex.food.mydaysummary.presentation.calendar.model.CalendarWeek
import com.belvarex.food.mydaysummary.presentation.calendar.model.HealthyEatingZoneDay
import io.reactivex.Observable
import java.util.Date
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class RefreshCalendarUseCase(
        private val modelManagerTracking: ModelManagerTracking,
        private val trackerDateManager: TrackerDateManager
) {
    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

    /**
     * Updates a CalendarWeek eating zone days, notifying every time a day is updated
     *
     * @param week The week to have updated all its days
     *
     * @return an observable with data representing the value of the current state
     * - Boolean = true when current selected day is included on the data and it's HEZ and false otherwise
     */
    fun updateHealthyEatingZone(week: CalendarWeek): Observable<Boolean> =
            modelManagerTracking
                    .getHealthyEatingZoneRx2(
                            week.startDate.formatDate(),
                            week.endDate.formatDate())
                    .filter { days -> weekHasBeenUpdated(week, days) }
                    .map {
                        // Emits true only when some day in this week is in the zone and falls on
                        // the current tracker date; any other day yields false.
                        week.days.any { day ->
                            day.inHealthyEatingZone && DateUtils.isSameDay(day.date, trackerDateManager.trackerDate)
                        }
                    }

    fun getWeekTimes(calendarWeek: CalendarWeek): Observable<Pair<Date, Date>> =
            Observable.just(
                    Pair(
                            calendarWeek.startDate,
                            Date(maxOf(calendarWeek.endDate.time, calendarWeek.startDate.time))
                    )
            )

    /**
     * Prints only the calendar day, for example 2 as "yyyy-MM-dd" style text like 2020-03-09,
     * matching the range query parameters.
     */
    private fun Date.formatDate() = dateFormatter.print(this.time)

    /**
     * Applies every returned day to the week, with no short-circuit, so all days are set even
     * after one reports a change; true when at least one changed, false for an empty list.
     */
    private fun weekHasBeenUpdated(week: CalendarWeek, days: List<HealthyEatingZoneDay>): Boolean {
        var updated = false
        days.forEach { hezDay ->
            if (week.setHealthyEatingZoneDay(hezDay) || updated) updated = true
        }
        return updated
    }
}
