/*
 * Formats and parses dates with a pattern in the default locale and time zone, creating a new
 * SimpleDateFormat on each call.
 */
package com.belvarex.diabetes.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * todayString is prepended to the formatted date, e.g. "Today " + "10:30".
 */
public fun Date.toStringUI(format: String, todayString: String = ""): String =
    SimpleDateFormat(format, Locale.getDefault()).apply {
        timeZone = TimeZone.getDefault()
    }.format(this).let { dateString -> "$todayString$dateString" }

/**
 * parse throws ParseException when the text does not match the pattern.
 */
public fun String.toDate(format: String): Date =
    SimpleDateFormat(format, Locale.getDefault()).apply {
        timeZone = TimeZone.getDefault()
    }.parse(this) as Date
