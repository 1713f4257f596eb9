/*
 * Implements the graph's date helpers with java.util Calendar and SimpleDateFormat in the device's
 * default time zone. It formats and strictly parses yyyy-MM-dd day strings, gives local day
 * numbers for the chart's x axis, truncates to midnight and tests whether a date is in this week.
 * isWithinTheWeek builds on getDateWithoutTimeValue; the other methods stand alone and share no
 * state.
 */
package com.belvarex.weight.graph.domain.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class WeightCalendarUtilImpl : WeightCalendarUtil {

    /**
     * A new formatter is made on each call, since SimpleDateFormat instances are not thread-safe.
     * Locale.US keeps the digits ASCII.
     */
    override fun getFormattedDate(date: Date): String =
        SimpleDateFormat(API_DATE_FORMAT, Locale.US).format(date)

    /**
     * Null when the string is no yyyy-MM-dd day.
     */
    override fun convertFromSimpleApiDateStr(date: String): Date? =
        try {
            // Non-lenient parsing rejects a day such as the 30th of February instead of rolling it
            // into March.
            SimpleDateFormat(API_DATE_FORMAT, Locale.US).apply { isLenient = false }.parse(date)
        } catch (e: ParseException) {
            null
        }

    /**
     * The local day of the date counted from 1970-01-01, the inverse of daySince1970ToDate.
     */
    override fun getDaysSinceEpochTime(date: Date): Float {
        val calendar = Calendar.getInstance().apply { time = date }
        // Adds the zone and DST offsets so the count flips at local midnight. Example: UTC millis
        // 82,800,000 in a zone two hours ahead becomes 90,000,000, which is day 1.
        val localMillis = calendar.timeInMillis + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        // floorDiv rounds toward negative infinity, so a local time just before 1970 gives -1
        // rather than 0.
        return Math.floorDiv(localMillis, TimeUnit.DAYS.toMillis(1)).toFloat()
    }

    /**
     * Keeps the local calendar day at 00:00:00.000 in the default time zone.
     */
    override fun getDateWithoutTimeValue(date: Date): Date =
        Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

    /**
     * True for a day of the current calendar week (the locale's first day of the week on).
     */
    override fun isWithinTheWeek(date: Date): Boolean {
        val weekStart = Calendar.getInstance().apply {
            time = getDateWithoutTimeValue(Date())
            set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
            // If setting DAY_OF_WEEK lands later than now, the start moves back one week, so it is
            // never in the future.
            if (time.after(Date())) add(Calendar.WEEK_OF_YEAR, -1)
        }
        val weekEnd = (weekStart.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 7) }
        // The range is half-open, from weekStart inclusive to weekEnd exclusive. With Monday
        // first, Monday 00:00 is inside and the next Monday 00:00 is outside.
        return !date.before(weekStart.time) && date.before(weekEnd.time)
    }

    private companion object {
        const val API_DATE_FORMAT = "yyyy-MM-dd"
    }
}
