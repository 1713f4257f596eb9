/*
 * Date helpers: format a Date with a pattern in the default locale and time zone, and parse a
 * string into a Joda LocalDate with a pattern.
 */
package com.belvarex.weight.bodyanalysis.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

fun Date.toStringUI(format: String): String {
    val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
    simpleDateFormat.timeZone = TimeZone.getDefault()
    return simpleDateFormat.format(this)
}

fun String.dateFromString(pattern: String): LocalDate {
    return LocalDate.parse(this, DateTimeFormat.forPattern(pattern))
}
