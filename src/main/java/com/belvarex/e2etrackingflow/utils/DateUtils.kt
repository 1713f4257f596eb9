/*
 * Converts between Date values and the day labels shown to users. Labels for today, yesterday and
 * tomorrow map to the current instant shifted by whole days. Any other label is parsed with a
 * shared formatter and then given the current year, since the pattern carries none.
 * toDateString(context) builds the same label forms in reverse.
 */
package com.belvarex.e2etrackingflow.utils

import android.annotation.SuppressLint
import android.content.Context

import com.belvarex.e2etrackingflow.R
import com.belvarex.foundation_util.isToday
import com.belvarex.foundation_util.isTomorrow
import com.belvarex.foundation_util.isYesterday

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

import kotlin.time.Duration.Companion.days

/**
 * Built lazily on first use with the default locale at that moment, and shared by parsing and
 * formatting.
 */
private val simpleDateFormat by lazy {
    SimpleDateFormat("EEE, MMMM dd", Locale.getDefault())
}

@SuppressLint("ALPluginHardcodedStringDetector")
fun toDate(context: Context, date: String): Date {
    val today = Clock.System.now()
    val yesterday = Clock.System.now().minus(1.days)
    val tomorrow = Clock.System.now().plus(1.days)

    return when (date) {
        context.getString(R.string.today) -> Date(today.toEpochMilliseconds())
        context.getString(R.string.yesterday) -> Date(yesterday.toEpochMilliseconds())
        context.getString(R.string.tomorrow) -> Date(tomorrow.toEpochMilliseconds())
        else -> simpleDateFormat.parse(date).setCurrentYearToDate()
    }
}

fun Date.toYearMonthDay(func: (year: Int, month: Int, day: Int) -> Unit) {
    val calendar = Calendar.getInstance()
    calendar.time = this
    val year = calendar.get(Calendar.YEAR)
    // Calendar.MONTH is zero-based, so March arrives as 2.
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    func(year, month, day)
}

/**
 * Example: "Mon, March 04" parses to March 4, 1970, the formatter's default year. The year is read
 * from now before the time is overwritten, giving March 4 of the current year.
 */
private fun Date.setCurrentYearToDate(): Date {
    val calendar = Calendar.getInstance()

    val currentYear = calendar.get(Calendar.YEAR)

    calendar.time = this
    calendar.set(Calendar.YEAR, currentYear)

    return calendar.time
}

fun Date.toDateString(): String = simpleDateFormat.format(this)

@SuppressLint("ALPluginHardcodedStringDetector")
fun Date.toDateString(context: Context): String = when {
    isToday() -> context.getString(R.string.today)
    isYesterday() -> context.getString(R.string.yesterday)
    isTomorrow() -> context.getString(R.string.tomorrow)
    else -> toDateString()
}

fun Date.getDayOfYear(): Int {
    return Calendar.getInstance().apply { time = this@getDayOfYear }.get(Calendar.DAY_OF_YEAR)
}

fun Instant.toDate(): Date {
    return Date(toEpochMilliseconds())
}
