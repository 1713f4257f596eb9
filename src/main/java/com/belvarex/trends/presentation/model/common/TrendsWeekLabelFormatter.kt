/*
 * Turns two optional dates into a localized range label built from string-resource patterns, so it
 * must be called from composition. If either date is null the empty-range resource is returned.
 * The flags choose between a shorter end format for ranges inside one month, the accessibility
 * wording, and a two-line template.
 */
package com.belvarex.trends.presentation.model.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.trends.R
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.util.Locale

object TrendsWeekLabelFormatter {
    @Composable
    fun format(
        startDate: LocalDate?,
        endDate: LocalDate?,
        newLine: Boolean = false,
        isAda: Boolean = false,
        forceNewLine: Boolean = false,
    ): String {
        return if (startDate == null || endDate == null) {
            stringResource(R.string.trends_progress_empty_date_range)
        } else {
            // Only the month number is compared, so the same month in different years also counts
            // as a match.
            val isDateInSameMonth = startDate.monthOfYear == endDate.monthOfYear

            // The start date always shows the full day and month.
            val startDateFormatted =
                DateTimeFormat.forPattern(
                    stringResource(R.string.trends_progress_date_format),
                ).withLocale(Locale.getDefault()).print(startDate)
            // The shorter same-month pattern is used only when the months match and neither isAda
            // nor forceNewLine is set; otherwise the end date uses the full pattern, like the
            // start date.
            val endDateFormatted =
                DateTimeFormat.forPattern(
                    stringResource(
                        when {
                            isDateInSameMonth && !isAda && !forceNewLine ->
                                R.string.trends_progress_date_same_month_format
                            else -> R.string.trends_progress_date_format
                        },
                    ),
                ).print(endDate)

            // The accessibility template ignores newLine and forceNewLine when choosing wording.
            if (isAda) {
                stringResource(
                    R.string.trends_ada_progress_date_range,
                    startDateFormatted,
                    endDateFormatted,
                )
            } else {
                stringResource(
                    if (newLine && !isDateInSameMonth || forceNewLine) {
                        R.string.trends_new_line_date_range
                    } else {
                        R.string.trends_progress_date_range
                    },
                    startDateFormatted,
                    endDateFormatted,
                )
            }
        }
    }
}
