/*
 * Decides whether a date lies in the calendar's tracking window, from the user's minimum tracking
 * date up to a capped maximum, comparing local days only. Both bounds fall back to 90 days before
 * today.
 */
package com.belvarex.food.myday.calendar.utils

import com.belvarex.food.common.util.toLocalDate
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.util.TimeUtil
import java.util.Date
import kotlin.math.abs
import org.joda.time.Days
import org.joda.time.LocalDate

private const val MAX_DAYS_PAST_FROM_TODAY = 90

class CalendarUserDateUtil(private val userManager: UserManager) {

    fun isInValidRange(date: Date) = isInValidRange(
        date,
        getMinTrackingDate(userManager.getUserBlocking()),
        getDateWithinMaxCalendarDateRange(date)
    )

    /**
     * Both checks are inclusive, so a date equal to either bound is in range.
     */
    internal fun isInValidRange(date: Date, minTrackingDate: Date, maxDate: Date): Boolean {
        val dateLocal = date.toLocalDate()
        return Days.daysBetween(minTrackingDate.toLocalDate(), dateLocal).days >= 0 &&
            maxDate.toLocalDate() >= dateLocal
    }

    /**
     * Caps on distance from today in either direction. For a date 100 days ahead, this returns 90
     * days ago, so isInValidRange is false. For a date 10 days ago, it returns that date, so the
     * upper check passes.
     */
    internal fun getDateWithinMaxCalendarDateRange(date: Date): Date {
        return if (abs(TimeUtil.getDaysCountFromToday(date)) > MAX_DAYS_PAST_FROM_TODAY) {
            LocalDate().minusDays(MAX_DAYS_PAST_FROM_TODAY).toDate()
        } else date
    }

    /**
     * Uses the registration date, then the enrollment date, but only if it lies within 90 days of
     * today. A null user or a far-off date gives 90 days ago.
     */
    internal fun getMinTrackingDate(user: User?): Date {
        var minDate = user?.registrationDate?.toDate()

        if (minDate == null) {
            minDate = user?.enrollmentDate?.toDate()
        }

        minDate?.let { firstDate ->
            if (abs(Days.daysBetween(LocalDate(), firstDate.toLocalDate()).days) <= MAX_DAYS_PAST_FROM_TODAY) {
                return firstDate
            }
        }

        //without a plan start date within range, fall back to 90 days prior to today
        return LocalDate().minusDays(MAX_DAYS_PAST_FROM_TODAY).toDate()
    }
}
