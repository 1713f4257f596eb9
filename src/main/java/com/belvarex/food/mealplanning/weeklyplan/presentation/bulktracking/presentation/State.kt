/*
 * Sealed set of screen states for bulk tracking, from idle through loading a date, showing items
 * with optional times of day, editing, and closing with a tracked count.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.foundation.mvi.BaseState
import org.joda.time.LocalDate

sealed class State : BaseState {
    object Idle : State()
    object DataNotLoaded : State()
    data class DataLoaded(
        val date: LocalDate,
        val items: List<Pair<TrackableItem, TimeOfDay?>>
    ) : State()

    data class LoadingDate(val date: LocalDate) : State()
    data class ChangedTimeOfDay(val isDoneButtonEnabled: Boolean) : State()
    data class ApplyAndClose(val numberOfItemsTracked: Int) : State()
    /**
     * Unlike Change.Error, this carries no throwable, so the cause is not kept in state.
     */
    object Error : State()
}
