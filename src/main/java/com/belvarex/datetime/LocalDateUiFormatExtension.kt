/*
 * Turns dates into user-facing labels: a relative word or weekday name, then a locale-ordered
 * month and day, with the year added only outside the current year. Date overloads convert through
 * the system default time zone, dropping the time of day.
 */
package com.belvarex.datetime

import android.content.Context
import android.text.format.DateFormat
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime

fun Date.format(context: Context, useFullNames: Boolean): String {
    val ldt = Instant.fromEpochMilliseconds(this.time)
        .toLocalDateTime(TimeZone.currentSystemDefault()).date
    return ldt.format(context, useFullNames)
}

fun LocalDate.format(context: Context, useFullNames: Boolean = false): String {
    val ldt = toJavaLocalDate()
    val locale = Locale.getDefault()
    val now = java.time.LocalDate.now()

    // Compared against java.time's current date; a match replaces the weekday name in the result.
    val prefix = when {
        ldt == now.minusDays(1) -> context.getString(R.string.app_ia_calendar_yesterday)
        ldt == now -> context.getString(R.string.app_ia_calendar_today)
        ldt == now.plusDays(1) -> context.getString(R.string.app_ia_calendar_tomorrow)
        else -> ""
    }

    // getBestDateTimePattern reorders and punctuates the skeleton's fields for the locale, so only
    // the skeleton is fixed here.
    val dateFormatterNoYear = DateTimeFormatter
        .ofPattern(DateFormat.getBestDateTimePattern(locale, if (useFullNames) "MMMM dd" else "MMM d"))
        .withLocale(locale)
    val dateFormatterWithYear = DateTimeFormatter
        .ofPattern(DateFormat.getBestDateTimePattern(locale, if (useFullNames) "MMMM dd, yyyy" else "MMM d, yyyy"))
        .withLocale(locale)
    val dayFormatter = DateTimeFormatter
        .ofPattern(if (useFullNames) "EEEE" else "EEE")
        .withLocale(locale)

    val date = if (year != now.year) dateFormatterWithYear.format(ldt) else dateFormatterNoYear.format(ldt)
    // A date three days ahead in another year, short names, gives the abbreviated weekday, a
    // comma, then month, day and year.
    val fullDate = if (prefix.isNotEmpty()) "$prefix, $date" else "${dayFormatter.format(ldt)}, $date"

    return fullDate
}

/**
 * Uses the first instant of that day in the system zone, so converting back with toKotlinLocalDate
 * returns the same date while the zone is unchanged.
 */
fun LocalDate.toDate(): Date {
    return Date(
        this.atStartOfDayIn(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()
    )
}

fun Date.toKotlinLocalDate(): LocalDate {
    return Instant.fromEpochMilliseconds(this.time)
        .toLocalDateTime(TimeZone.currentSystemDefault()).date
}
