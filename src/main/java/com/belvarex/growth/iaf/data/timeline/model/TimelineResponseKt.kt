/*
 * Parses an entry's ISO display date-time and tests whether fewer than a given number of whole
 * days separate it from a given time.
 */
package com.belvarex.growth.iaf.data.timeline.model

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.ISODateTimeFormat

fun TimelineResponse.daysBetweenIsLessThan(currentTime: DateTime, days: Int): Boolean {
    // A currentTime before the entry gives negative days, so the test passes.
    return getDateTime()?.let { Days.daysBetween(it, currentTime).isLessThan(Days.days(days)) } ?: false
}

fun TimelineResponse.getDateTime(): DateTime {
    return ISODateTimeFormat.dateTime().parseDateTime(displayDateTime)
}
