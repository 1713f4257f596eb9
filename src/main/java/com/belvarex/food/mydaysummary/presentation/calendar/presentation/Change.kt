/*
 * Result values produced on the way to a new State; each case mirrors a State subclass, except
 * Error, which has no State counterpart here.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.presentation

import com.belvarex.food.mydaysummary.presentation.calendar.model.CalendarWeek
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection
import java.util.Date

sealed class Change {
    data class Load(
        val weeks: List<CalendarWeek>,
        val initialWeekIndex: Int
    ) : Change()

    data class LoadMoreWeeks(
        val direction: ScrollDirection,
        val moreWeeks: List<CalendarWeek>
    ) : Change()

    data class RefreshWeek(
        val weekToRefresh: Int,
        val enableHealthTutorial: Boolean
    ) : Change()

    data class UpdateCurrentWeek(
        val weekStartDate: Date,
        val weekEndDate: Date
    ) : Change()

    /**
     * Open, unlike the other cases, so it can be subclassed; the throwable may be null.
     */
    open class Error(val throwable: Throwable?) : Change()
}
