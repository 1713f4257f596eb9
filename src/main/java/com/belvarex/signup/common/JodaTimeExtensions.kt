/*
 * Prints this DateTime's own zone offset using Joda's ZZ pattern, such as -05:00.
 */
package com.belvarex.signup.common

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

internal fun DateTime.getUTCTimeZoneAsString(): String =
        DateTimeFormat
            .forPattern("ZZ")
            .print(this)
