/*
 * Turns an event instant into a short label relative to now, with both instants read in one time
 * zone. Matching calendar dates decide between "Today", "Tomorrow" and a short weekday name. The
 * time always uses the pattern "h:mm a".
 */
package com.belvarex.explore.ui.tabs.common

import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaLocalTime
import kotlinx.datetime.toLocalDateTime

object TimeFormatUtils {

    /**
     * Formats event datetime:
     * - "Today, 4:00 PM"
     * - "Tomorrow, 4:00 PM"
     * - "Sun, 4:00 PM"
     */
    fun formatEventDateTimeLocalized(
        eventInstant: Instant,
        currentInstant: Instant,
        locale: Locale = Locale.getDefault(),
        userTimeZone: TimeZone = TimeZone.currentSystemDefault()
    ): String {
        // Convert both instants to local time in the user's timezone
        val eventLocal = eventInstant.toLocalDateTime(userTimeZone)
        // Both instants use the same zone, so a late-evening event still counts as the local day
        // the user sees.
        val currentLocal = currentInstant.toLocalDateTime(userTimeZone)

        // Compare
        val eventDate = eventLocal.date
        val currentDate = currentLocal.date

        val time = eventLocal.time.toJavaLocalTime()
        // The pattern always gives a 12-hour clock, so 16:00 becomes "4:00 PM". Only the AM/PM
        // text and the weekday name follow the locale, while "Today" and "Tomorrow" stay in
        // English.
        val timeFormatter = DateTimeFormatter.ofPattern("h:mm a", locale)
        val formattedTime = time.format(timeFormatter)

        return when (eventDate) {
            currentDate -> "Today, $formattedTime"
            // Past dates and dates two or more days ahead fall through to the weekday. For
            // example, a Sunday event seen on a Friday gives "Sun, 4:00 PM". An event eight days
            // ahead shows only its weekday.
            currentDate.plus(value = 1, unit = DateTimeUnit.DAY) -> "Tomorrow, $formattedTime"
            else -> {
                val dayName = eventLocal.dayOfWeek.getDisplayName(
                    TextStyle.SHORT,
                    locale
                )
                "$dayName, $formattedTime"
            }
        }
    }
}
