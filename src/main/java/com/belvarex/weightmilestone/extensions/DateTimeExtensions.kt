/*
 * Turns a kotlinx Instant into a date string in a caller-given Joda pattern. It takes the
 * Instant's local date-time in a time zone and renders it as ISO text. That text is re-parsed with
 * Joda patterns of growing precision, and the result is printed with the caller's pattern. Also
 * adds an inclusive Joda LocalDate comparison.
 */
package com.belvarex.weightmilestone.extensions

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

fun Instant?.formatDateTime(
    datePattern: String,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): String? {
    // A null receiver makes this null, and the whole call then returns null through runCatching.
    val dateTimeStringIso = this?.toLocalDateTime(timeZone)?.toString()

    // Anything that escapes the last fallback, including a bad datePattern, becomes null here.
    return runCatching {
        // Falls back to the pattern with seconds, then with seconds and a fraction of up to nine digits, when the shorter one does not match
        try {
            print(
                datePattern,
                parseLocalDate("yyyy-MM-dd'T'HH:mm", dateTimeStringIso),
            )
        } catch (e: IllegalArgumentException) {
            try {
                print(
                    datePattern,
                    parseLocalDate("yyyy-MM-dd'T'HH:mm:ss", dateTimeStringIso),
                )
            } catch (e2: IllegalArgumentException) {
                print(
                    datePattern,
                    parseLocalDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS", dateTimeStringIso),
                )
            }
        }
    }.getOrNull()
}

/**
 * True when both dates are the same day or this one is earlier.
 */
infix fun org.joda.time.LocalDate.isBeforeOrEqual(anotherLocalDate: LocalDate): Boolean =
    this.isBefore(anotherLocalDate) || this.isEqual(anotherLocalDate)

private fun print(pattern: String, localDateTime: org.joda.time.LocalDateTime): String =
    getDateTimeFormatter(pattern).print(localDateTime)

/**
 * Joda throws IllegalArgumentException when the text does not match the pattern, which triggers
 * the fallbacks in formatDateTime.
 */
private fun parseLocalDate(pattern: String, localDateTime: String?): org.joda.time.LocalDateTime =
    getDateTimeFormatter(pattern).parseLocalDateTime(localDateTime)

/**
 * A fresh formatter is built on each call, and forPattern throws IllegalArgumentException on an
 * invalid pattern.
 */
private fun getDateTimeFormatter(datePattern: String): DateTimeFormatter = DateTimeFormat.forPattern(datePattern)
