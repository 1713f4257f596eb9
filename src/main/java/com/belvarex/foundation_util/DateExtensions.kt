/*
 * Converts java.util.Date values to Joda LocalDate and compares calendar days, ignoring the time
 * of day. Each conversion and each "today" uses the default time zone, so results change if that
 * zone changes.
 */
package com.belvarex.foundation_util

import org.joda.time.LocalDate
import java.util.Date

fun Date.toLocalDate(): LocalDate {
    return LocalDate.fromDateFields(this)
}

fun Date.isToday(): Boolean {
    return this.toLocalDate().isEqual(LocalDate())
}

/**
 * Example: for a date on March 4 at 23:59, plusDays(1) gives March 5, which matches only if today
 * is March 5.
 */
fun Date.isYesterday(): Boolean {
    // A date is yesterday when the next calendar day is today.
    return this.toLocalDate().plusDays(1).isEqual(LocalDate())
}

fun Date.isTomorrow(): Boolean {
    // Goes through toDate and isSameDay, so any time on tomorrow's date matches.
    return this.isSameDay(LocalDate.now().plusDays(1).toDate())
}

fun Date.isInFuture(): Boolean {
    return toLocalDate().isAfter(LocalDate())
}

fun Date.isSameDay(other: Date): Boolean {
    return this.toLocalDate().isEqual(other.toLocalDate())
}

fun Date.toLocalDateString(pattern: String = "yyyy-MM-dd"): String {
    return toLocalDate().toString(pattern)
}
