/*
 * Provides calendar date helpers: a one-letter weekday label in the default locale, and conversion
 * of a Date to its local calendar day.
 */
@file:JvmName("CalendarWeekKt")

package com.belvarex.calendar.model

import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime

fun LocalDate.toDayOfWeekString(): String {
  // Formats the date as the abbreviated weekday name, then keeps only its first character.
  return this.toJavaLocalDate().format(DateTimeFormatter.ofPattern("EEE", Locale.getDefault()))
    .take(1)
}

internal fun Date.toKotlinXLocalDate(): LocalDate {
  return Instant.fromEpochMilliseconds(this.time)
    .toLocalDateTime(TimeZone.currentSystemDefault())
    .date
}
