/*
 * Converts between Dates and the picker's labels. Formatting writes a weekday, month and day with
 * no year, or a localized today, yesterday or tomorrow word. toDate reads such a label back into a
 * Date. Because the format drops the year, parsing restores it by taking the latest year that does
 * not put the date after now.
 */
package com.belvarex.weight.weightreflection.presentation.bds

import android.content.Context
import com.belvarex.foundation_util.isToday
import com.belvarex.foundation_util.isTomorrow
import com.belvarex.foundation_util.isYesterday
import com.belvarex.weight.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.days

/**
 * Labels equal to the localized words map to the current instant shifted by whole days; any other
 * string must follow the shared format, or parse throws.
 */
internal fun toDate(context: Context, date: String): Date {
    val today = Clock.System.now()
    val yesterday = Clock.System.now() - 1.days
    val tomorrow = Clock.System.now() + 1.days
    return when (date) {
        context.getString(R.string.today) -> Date(today.toEpochMilliseconds())
        context.getString(R.string.yesterday) -> Date(yesterday.toEpochMilliseconds())
        context.getString(R.string.tomorrow) -> Date(tomorrow.toEpochMilliseconds())
        else -> simpleDateFormat.parse(date)!!.setCurrentYearToDate()
    }
}

private fun Date.setCurrentYearToDate(): Date {
    val todayCalendar = Calendar.getInstance()
    val currentYear = todayCalendar.get(Calendar.YEAR)
    val calendar = Calendar.getInstance().apply {
        time = this@setCurrentYearToDate
    }
    // The parsed date carries the format's default year, so the current year replaces it.
    calendar.set(Calendar.YEAR, currentYear)
    // The picker offers no day after today, so a later day is last year's, e.g. a late-December
    // date picked in early January.
    if (calendar.after(todayCalendar)) calendar.add(Calendar.YEAR, -1)
    return calendar.time
}

private val simpleDateFormat by lazy {
    SimpleDateFormat("EEE, MMMM dd", Locale.getDefault())
}

internal fun Date.toDateString(): String = simpleDateFormat.format(this)

/**
 * Adds the tomorrow word, which the picker itself never shows, and falls back to the plain
 * formatted date.
 */
internal fun Date.toDateString(context: Context): String = when {
    this.isToday() -> context.getString(R.string.today)
    this.isYesterday() -> context.getString(R.string.yesterday)
    this.isTomorrow() -> context.getString(R.string.tomorrow)
    else -> toDateString()
}

/**
 * Uses the default time zone and calendar, so the result follows the device's local day.
 */
internal fun Date.getDayOfYear(): Int {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.get(Calendar.DAY_OF_YEAR)
}

internal fun Instant.toDate() = Date(toEpochMilliseconds())
