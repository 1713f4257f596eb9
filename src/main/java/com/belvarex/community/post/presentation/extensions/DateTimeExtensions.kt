/*
 * Formats a Long timestamp as weekday, month, day, year and 12-hour time with AM/PM.
 */
package com.belvarex.community.post.presentation.extensions

import com.belvarex.community.post.data.extensions.toMillis
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

private val longDateTimePattern: DateTimeFormatter by lazy {
    DateTimeFormat.forPattern("E MMM d, yyyy h:mma")
}

internal fun Long.formattedLongDateTime(): String {
    // The receiver goes through toMillis before Joda builds the DateTime.
    return DateTime(toMillis()).toString(longDateTimePattern)
}
