/*
 * Defines every input the calendar can send: a full load, a refresh of one week by position, and a
 * request for more weeks in a scroll direction.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.presentation

import com.belvarex.food.mydaysummary.presentation.calendar.model.CalendarWeek
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection
import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    /**
     * A singleton object, so every load request is the same instance and carries no data.
     */
    object Load : Action()
    data class Refresh(val position: Int, val calendarWeek: CalendarWeek) : Action()
    data class LoadMoreWeeks(val direction: ScrollDirection) : Action()
}
