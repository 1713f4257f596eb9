package com.belvarex.foundation.manager

import com.belvarex.datetime.DateRepository
import java.util.Date
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime

/**
 * This class serves as the internal getter/setter for the current date getting viewed,
 * backed by [DateRepository].
 */
@Deprecated("")
class TrackerDateManager(private val dateRepo: DateRepository = DateRepository) {

    /**
     * @return the current tracker date at the start of the day in the system time zone.
     */
    fun getTrackerDate(): Date {
        // Converts the stored local date to midnight in the system zone, e.g. a stored 2-Mar gives
        // 00:00 local time on that day.
        return dateRepo.currentDate.value.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds().let {
            Date(it)
        }
    }

    /**
     * Set the current tracker date.
     *
     * @param date date that the whole app will get synced to.
     */
    fun putTrackerDate(date: Date) {
        // Only the calendar day in the system zone is kept; the time of day is dropped, so 23:30
        // and 00:10 on one day store the same value.
        dateRepo.currentDate.value = Instant.fromEpochMilliseconds(date.time).toLocalDateTime(TimeZone.currentSystemDefault()).date
    }
}
