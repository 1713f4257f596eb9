/*
 * Holds one event parsed from a calendar deep link; start and end are epoch milliseconds, and each
 * is 0 when missing or unparseable.
 */
package com.belvarex.wsxp.deeplink

data class CalendarEvent(val title: String,
                         val location: String,
                         val start: Long,
                         val end: Long,
                         val details: String,
                         val allDay: Boolean)
