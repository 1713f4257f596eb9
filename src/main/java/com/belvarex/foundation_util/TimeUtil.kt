/*
 * Formats and parses dates through Joda-Time patterns, counts calendar days from today to a date,
 * and builds friendly labels. The Date overloads turn the input into a DateTime and end in
 * formatter.print. getFriendlyDate first takes the day difference and uses a SimpleDateFormat only
 * when it falls outside -1..1.
 */
package com.belvarex.foundation_util

import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.ReadablePartial
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object TimeUtil {

    private val FULL_SIMPLE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZ"
    val SIMPLE_DAY = "yyyy-MM-dd"

    /**
     * {link_code}
     * val currentDate = Calendar.getInstance().getTime()
     * format(currentDate)
     * {/link_code}
     * @param date
     * @return the date String on the Simple Day Format
     */
    @Deprecated("Deprecated")
    fun format(date: Date): String {
        return format(date, SIMPLE_DAY)
    }

    @Deprecated("Deprecated")
    fun format(date: DateTime): String {
        return format(date, DateTimeFormat.forPattern(SIMPLE_DAY))
    }

    @Deprecated("Deprecated")
    fun format(date: Date, pattern: String): String {
        // The millisecond value becomes a DateTime in the default time zone, so the printed fields
        // follow that zone.
        return format(DateTime(date.time), DateTimeFormat.forPattern(pattern))
                    }

    @Deprecated("Deprecated")
    fun format(date: DateTime, formatter: DateTimeFormatter): String {
        return formatter.print(date)
    }

    @Deprecated("Deprecated")
    fun parse(date: String, pattern: String): Date {
        // Joda throws IllegalArgumentException when the text does not fit the pattern.
        val dtm = DateTime.parse(date, DateTimeFormat.forPattern(pattern))
        return dtm.toDate()
    }

    @Deprecated("Deprecated")
    val currentDeviceDate: String
        get() = format(DateTime.now())

    @Deprecated("Deprecated")
    fun getDaysCountFromToday(date: Date): Int {
        // fromDateFields keeps only the calendar fields, so the time of day never changes the
        // count.
        return getDaysCountFromToday(LocalDate.fromDateFields(date)).days
    }

    fun getDaysCountFromToday(date: ReadablePartial): Days {
        // The count is positive for future dates and negative for past ones: with today on the
        // 10th, a date on the 8th gives -2.
        return Days.daysBetween(LocalDate.now(), date)
    }

    fun getFriendlyDate(context: Context, date: Date): String {
        return getFriendlyDate(context, date, null)
    }

    fun getFriendlyDate(context: Context, date: Date, pattern: String?): String {
        return getFriendlyDate(context, date, DateFormat.MEDIUM, pattern)
    }

    private fun getFriendlyDate(context: Context, date: Date, dateFormatStyle: Int, pattern: String?): String {
        val df = DateFormat.getDateInstance(dateFormatStyle) as SimpleDateFormat
        if (pattern != null) {
            // The pattern is read with the locale's localized pattern letters, not the standard
            // ones.
            df.applyLocalizedPattern(pattern)
        }

        // The pattern and style only affect the else branch. For -1, 0 and 1 a string resource is
        // returned, and !! turns a null result into a NullPointerException.
        return when (getDaysCountFromToday(date)) {
            -1 -> `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.yesterday)
            0 -> `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.today)
            1 -> `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.tomorrow)
            else -> df.format(date)
        }!!

    }
}
