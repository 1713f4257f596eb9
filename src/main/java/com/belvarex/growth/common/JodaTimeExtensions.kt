package com.belvarex.growth.common

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Returns the time zone offset of this date, printed with the "ZZ" pattern.
 */
fun DateTime.getUTCTimeZoneAsString(): String {
    // The ZZ pattern prints the offset with a colon, for example +05:30 or -08:00.
    return DateTimeFormat.forPattern("ZZ").print(this)
}
