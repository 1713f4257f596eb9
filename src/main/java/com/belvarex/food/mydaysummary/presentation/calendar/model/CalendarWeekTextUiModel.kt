/*
 * Holds a week's start and exclusive end as epoch milliseconds, plus an Android date-format flag.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.model

import android.text.format.DateUtils

data class CalendarWeekTextUiModel(
    val weekStartTimeInclusive: Long,
    val weekEndTimeExclusive: Long,
    val dateFormat: Int = DateUtils.FORMAT_ABBREV_MONTH
)
