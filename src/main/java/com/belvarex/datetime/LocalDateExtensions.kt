/*
 * Adds java.time-based formatting, lenient parsing and Joda conversion to kotlinx LocalDate; each
 * formatting variant converts to java.time.LocalDate first, so patterns follow java.time rules.
 */
package com.belvarex.datetime

import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import kotlinx.datetime.LocalDate
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.toJavaLocalDate

private fun LocalDate.format(formatter: DateTimeFormatter): String =
    formatter.format(toJavaLocalDate())

fun LocalDate.format(pattern: String): String =
    DateTimeFormatter.ofPattern(pattern).format(toJavaLocalDate())

/**
 * Builds a new formatter on every call from the block, then hands it to the private overload.
 */
fun LocalDate.format(block: DateTimeFormatterBuilder.() -> Unit): String {
    val formatter = DateTimeFormatterBuilder()
        .apply(block)
        .toFormatter()
    return format(formatter)
}

fun LocalDate.Companion.parseOrNull(
    text: String,
    format: DateTimeFormat<LocalDate>? = null,
): LocalDate? {
    return try {
        if (format == null) parse(text) else parse(text, format)
    } catch (e: Exception) {
        null
    }
}

fun LocalDate.toJodaLocalDate(): org.joda.time.LocalDate {
    return org.joda.time.LocalDate(year, monthNumber, dayOfMonth)
}
