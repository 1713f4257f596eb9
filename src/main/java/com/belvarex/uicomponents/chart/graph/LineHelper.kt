/*
 * Converts a day count since the epoch to a Date on that UTC calendar day.
 */
package com.belvarex.uicomponents.chart.graph

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

fun Float.daySince1970ToDate(): Date {
    // toLong truncates, so 1.5f becomes day 1, or 86,400,000 ms.
    val epochMillis = TimeUnit.DAYS.toMillis(this.toLong())
    val instant = Instant.fromEpochMilliseconds(epochMillis)
    val localDate = instant.toLocalDateTime(TimeZone.UTC).date
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

   // Parsing uses the default time zone, which gives local midnight of that date.
   return  formatter.parse(localDate.toString()) ?: Date()
}
