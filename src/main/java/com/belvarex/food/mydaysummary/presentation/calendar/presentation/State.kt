/*
 * The sealed set of states the calendar screen can show: Idle with no data, or the result of a
 * load, a week refresh, paging more weeks, or a current-week change.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.presentation

import com.belvarex.food.mydaysummary.presentation.calendar.model.CalendarWeek
import com.belvarex.food.mydaysummary.presentation.calendar.model.CalendarWeekTextUiModel
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Idle : State()
    data class Loaded(val weeks: List<CalendarWeek>, val initialWeekIndex: Int) : State()
    data class RefreshedWeek(
        val weekToRefresh: Int,
        val enableHealthTutorial: Boolean
    ) : State()
    /**
     * Holds a prepared text UI model rather than the raw start and end dates carried by
     * Change.UpdateCurrentWeek.
     */
    data class UpdatedCurrentWeek(val calendarWeekTextUiModel: CalendarWeekTextUiModel) : State()
    data class LoadedMoreWeeks(
        val direction: ScrollDirection,
        val moreWeeks: List<CalendarWeek>
    ) : State()
}
