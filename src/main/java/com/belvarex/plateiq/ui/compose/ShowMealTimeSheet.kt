/*
 * When invoked, asks FoodContent to show a sheet whose body is BottomSheetContent. It passes along
 * the preselected date, the time of day, the view model and the shared dismissed flag.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

internal class ShowMealTimeSheet(
    private val foodContent: FoodContent,
    private val isBottomSheetDismissed: MutableState<Boolean>,
    private val selectedDate: Date,
    private val selectedTimeOfDay: TimeOfDay,
    private val trackingViewModel: TrackingViewModel,
) : () -> Unit {
    override fun invoke() {
        // A new BottomSheetContent is created each time this lambda composes.
        foodContent.showSheet {
            BottomSheetContent(isBottomSheetDismissed, selectedDate, selectedTimeOfDay, trackingViewModel).Content()
        }
    }
}
