/*
 * Stores a chosen time of day in updateTimeOfDay, together with the date it applies to.
 */
package com.belvarex.e2etrackingflow.presentation

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.functional.isNotNull
import java.util.Date

internal class TimeOfDayStateReducer(
    val selectedDate: Date?,
    val viewModel: TrackingViewModel,
    val timeOfDay: TimeOfDay
) :
    Function1<State, State> {
    /**
     * trackerDate is read when invoke runs, not when the reducer is built, so any change to it
     * before then is picked up.
     */
    override fun invoke(state: State) =
        state.copy(
            updateTimeOfDay = UpdateTimeOfDay(
                // Without a selected date the tracker's date is used
                selectedDate = selectedDate.takeIf { it.isNotNull() }
                    ?: viewModel.trackerDate,
                selectedTimeOfDay = timeOfDay
            )
        )
}
