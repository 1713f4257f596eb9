/*
 * Renders a workshop start time on a 12-hour clock, such as 14:05 → 2:05 PM.
 */
package com.belvarex.workshop.rsvp.ui

import org.joda.time.LocalDateTime

object WorkshopTimeFormatter {
    fun formatTime(time: LocalDateTime): String = time.toString("h:mm a")
}
