/*
 * Fills a bottom sheet column with the meal-time picker, preselecting the given date and time of
 * day. A pick goes through TimeOfDayPicked, which dispatches the update to the tracking view model
 * and then sets the dismissed flag. Closing only sets the flag.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.BDSMealTimeBottomSheetContent
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

internal class MealTimeSheetContent(
    private val selectedDate: Date,
    private val selectedTimeOfDay: TimeOfDay,
    private val trackingViewModel: TrackingViewModel,
    private val isBottomSheetDismissed: MutableState<Boolean>,
) {
    @Composable
    fun ColumnScope.Content() {
        // A new TimeOfDayPicked is built on every recomposition, while the close callback is
        // remembered.
        BDSMealTimeBottomSheetContent(
            preSelectedDate = selectedDate,
            preSelectedMealTime = selectedTimeOfDay,
            onMealTimeUpdated = TimeOfDayPicked(trackingViewModel, isBottomSheetDismissed),
            onCloseClicked = remember { DismissBottomSheetOnClose(isBottomSheetDismissed) },
        )
    }
}
