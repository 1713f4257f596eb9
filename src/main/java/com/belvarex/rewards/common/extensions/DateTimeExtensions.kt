package com.belvarex.rewards.common.extensions

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Given a pattern to format a date, return this object in an appropriate String
 * representation of this date in the given time zone.
 */
fun Instant?.formatDateTime(
    datePattern: String,
    timeZone: TimeZone
): String? {
    // Null when this is null, which then makes the parse fail and the result null.
    val dateTimeString = this?.toLocalDateTime(timeZone)?.toString()
    // Tries minute precision first, then second precision, then fractional seconds of up to nine
    // digits; toString omits seconds when they are zero, e.g. "2024-01-05T08:30".
    return runCatching {
        try {
            datePattern.print("yyyy-MM-dd'T'HH:mm".parseLocalDate(dateTimeString))
        } catch (e: IllegalArgumentException) {
            try {
                datePattern.print("yyyy-MM-dd'T'HH:mm:ss".parseLocalDate(dateTimeString))
            } catch (e: IllegalArgumentException) {
                datePattern.print("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS".parseLocalDate(dateTimeString))
            }
        }
    }.getOrNull()
}

private fun String.print(localDateTime: LocalDateTime): String {
    val dateTimeFormatter = getDateTimeFormatter(this)
    return dateTimeFormatter.print(localDateTime)
}

/**
 * Throws IllegalArgumentException when the string does not match this pattern.
 */
private fun String.parseLocalDate(localDateTime: String?): LocalDateTime {
    val dateTimeFormatter = getDateTimeFormatter(this)
    return dateTimeFormatter.parseLocalDateTime(localDateTime)
}

private fun getDateTimeFormatter(datePattern: String): DateTimeFormatter {
    return DateTimeFormat.forPattern(datePattern)
}
