/*
 * Shows a wrap-content bottom sheet whose body is the meal-time picker. The sheet's own dismissal,
 * the picker's close button and a picked time all end by setting the same isBottomSheetDismissed
 * flag to true.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import java.util.Date

internal class BottomSheetContent(
    private val isBottomSheetDismissed: MutableState<Boolean>,
    private val selectedDate: Date,
    private val selectedTimeOfDay: TimeOfDay,
    private val trackingViewModel: TrackingViewModel,
) {
    @Composable
    fun Content() {
        // The dismiss callback is remembered, so the same instance survives recompositions.
        BottomSheet(
            bottomSheetModel = BottomSheetModel(
                type = BottomSheetType.WRAP_CONTENT,
                onBottomSheetDismissed = remember { DismissBottomSheet(isBottomSheetDismissed) },
            ),
        ) {
            // Content is an extension on ColumnScope, so with() puts it in scope inside the
            // sheet's column body.
            with(MealTimeSheetContent(selectedDate, selectedTimeOfDay, trackingViewModel, isBottomSheetDismissed)) {
                Content()
            }
        }
    }
}
