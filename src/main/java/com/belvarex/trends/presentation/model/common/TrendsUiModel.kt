/*
 * Defines the common contract for trends UI models: text getters default to an empty title and
 * null subtitle, message and event name, and implementers supply endDate and isError. The helpers
 * compare dates with today, where LocalDate() is the current date in the default time zone.
 * isCurrentWeek and getWeekLabel share one test: a null end date, or one today or later, means the
 * ongoing week. getWeekLabel then shows a fixed "this/last week" resource for that week and
 * otherwise defers to TrendsWeekLabelFormatter, so it must run inside composition.
 */
package com.belvarex.trends.presentation.model.common

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.trends.R
import org.joda.time.Days
import org.joda.time.LocalDate

interface TrendsUiModel {
    fun getTitle(resources: Resources): String {
        return ""
    }

    fun getSubtitle(resources: Resources): String? {
        return null
    }

    fun getMessage(resources: Resources): CharSequence? {
        return null
    }

    fun getInfoTapEventActionName(): String? = null

    val endDate: LocalDate?

    @Composable
    fun getWeekLabel(
        startDate: LocalDate?,
        endDate: LocalDate?,
        weekOffset: Int,
        forceNewLine: Boolean,
    ): String {
        val formattedLabel =
            if (weekOffset == 0) {
                // An ongoing week gets the fixed label resource instead of a formatted date range.
                if (endDate == null || endDate.isEqual(LocalDate()) || endDate.isAfter(LocalDate())) {
                    stringResource(R.string.trends_this_week_label)
                } else {
                    TrendsWeekLabelFormatter.format(startDate, endDate, newLine = true, forceNewLine = forceNewLine)
                }
            } else {
                if (endDate == null || endDate.isEqual(LocalDate()) || endDate.isAfter(LocalDate())) {
                    stringResource(R.string.trends_last_week_label)
                } else {
                    // Any nonzero weekOffset shifts the range back exactly one week, so an offset
                    // of 2 gives the same dates as 1.
                    TrendsWeekLabelFormatter.format(
                        startDate?.minusWeeks(1),
                        endDate.minusWeeks(1),
                        newLine = true,
                        forceNewLine = forceNewLine,
                    )
                }
            }

        return formattedLabel
    }

    val isCurrentWeek: Boolean
        get() {
            val weekEndDate = endDate
            return weekEndDate == null || weekEndDate.isEqual(LocalDate()) || weekEndDate.isAfter(LocalDate())
        }

    fun getWeeklyTargetDate(
        weekStartDate: LocalDate?,
        weekEndDate: LocalDate?,
    ): LocalDate {
        return if (weekStartDate == null || weekEndDate == null) {
            LocalDate()
        } else {
            // Within an ongoing week the target is simply today.
            if (weekEndDate.isEqual(LocalDate()) || weekEndDate.isAfter(LocalDate())) {
                LocalDate()
            } else {
                // Maps today onto the same weekday slot of the past week, e.g. start on the 1st
                // and today the 17th gives 16 days, 16.mod(7) = 2, so the 3rd; mod keeps the
                // result in 0..6 even when the start lies after today.
                val daysBetween = Days.daysBetween(weekStartDate, LocalDate()).days
                weekStartDate.plusDays(daysBetween.mod(7))
            }
        }
    }

    val isError: Boolean
}
