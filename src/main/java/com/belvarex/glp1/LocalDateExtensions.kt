/*
 * Formats a date as a relative label or abbreviated weekday, then a locale-best month and day. The
 * year is added only when it differs from today's year. Today and the locale can be overridden for
 * testing.
 */
package com.belvarex.glp1

import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import com.belvarex.datetime.DateRepository
import com.belvarex.datetime.format
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil

@Composable
public fun LocalDate.formattedString(
    locale: Locale = LocalConfiguration.current.locales.get(0),
    today: LocalDate = DateRepository.today.value,
): String {
    // daysUntil counts from today to this date, so a date one day ahead gives 1 and the tomorrow
    // string. A date three days ahead gives null and falls back to the weekday.
    val prefix = when (today.daysUntil(this)) {
        -1 -> stringResource(id = R.string.yesterday)
        0 -> stringResource(id = R.string.glp1_today)
        1 -> stringResource(id = R.string.tomorrow)
        else -> null
    }

    return format {
        if (prefix == null) {
            appendPattern("EEE")
        } else {
            appendLiteral(prefix)
        }
        appendLiteral(", ")
        appendPattern(
            DateFormat.getBestDateTimePattern(
                locale,
                "MMM d"
            )
        )
        // The year is appended only across a year boundary.
        if (today.year != year) {
            appendPattern(", uuuu")
        }
    }
}
