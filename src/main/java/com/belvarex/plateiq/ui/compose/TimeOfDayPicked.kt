package com.belvarex.plateiq.ui.compose

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

/**
 * Handles time and date selection from the date/time picker.
 * Updates the day and time of day in the parent view model and dismisses the sheet.
 */
internal class TimeOfDayPicked(
    private val trackingViewModel: TrackingViewModel,
    private val isBottomSheetDismissed: MutableState<Boolean>,
) : (Date, TimeOfDay) -> Unit {
    /**
     * Dispatches before dismissing, so the view model holds the new day and time of day when the
     * sheet closes.
     */
    override fun invoke(date: Date, timeOfDay: TimeOfDay) {
        trackingViewModel.dispatch(
            Action.UpdateTimeOfDay(timeOfDay, date),
        )
        isBottomSheetDismissed.value = true
    }
}
