package com.belvarex.food.mydaysummary.presentation.calendar.model

import com.belvarex.food.common.util.DateUtils
import java.util.Date

/**
 * Maps the start and end dates of a week to a [CalendarWeekTextUiModel] used to display
 * the week text in proper format.
 */
class CalendarWeekTextUiModelMapper {

    operator fun invoke(weekStartDate: Date, weekEndDate: Date): CalendarWeekTextUiModel {
        return CalendarWeekTextUiModel(
            weekStartTimeInclusive = weekStartDate.time,
            weekEndTimeExclusive = DateUtils.toLocalDate(weekEndDate).plusDays(1).toDate().time
        )
    }
}
