/*
 * Builds local start and end date-time pairs in the device's current time zone, for use as query
 * windows.
 */
package com.belvarex.health.connect.domain.usecase

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

object HealthConnectDateUseCase {

    /**
     * Defined as a getter, so each use reads the current default zone instead of one captured at
     * startup.
     */
    private val timeZone get() = TimeZone.currentSystemDefault()

    /**
     * Going back six days and including today gives seven calendar days; for example, now on
     * Friday at 15:30 yields Saturday 00:00 through Friday 15:30.
     */
    fun startAndEndOfWeek(currentMoment: Instant = Clock.System.now()): Pair<LocalDateTime, LocalDateTime> {
        //Last 7 days from 00:00 to now
        val startDate = currentMoment.minus(6, DateTimeUnit.DAY, timeZone)
            .toLocalDateTime(timeZone).date.atStartOfDayIn(timeZone).toLocalDateTime(timeZone)
        val endDate = currentMoment.toLocalDateTime(timeZone)
        return Pair(startDate, endDate)
    }

    fun startAndEndOfDayTime(instant: Instant): Pair<LocalDateTime, LocalDateTime> {
        //From 00:00 to 23:59 of the given day
        val startDate = instant.toLocalDateTime(timeZone).date.atStartOfDayIn(timeZone)
        // The start of the next day minus one minute gives 23:59, even on days that are not 24
        // hours long, because the day step is zone-aware.
        val endDate = startDate.plus(1, DateTimeUnit.DAY, timeZone).minus(1, DateTimeUnit.MINUTE)
            .toLocalDateTime(timeZone)
        return Pair(startDate.toLocalDateTime(timeZone), endDate)
    }
}
