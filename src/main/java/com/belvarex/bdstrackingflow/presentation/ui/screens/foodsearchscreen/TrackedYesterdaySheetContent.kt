/*
 * Renders the same-as-yesterday details sheet from a tracked-yesterday model. Hiding the sheet
 * goes through DismissTrackedYesterdaySheet, and tracking goes through
 * SameAsYesterdayItemsTracker, which dispatches to the view model. Both callbacks end by setting
 * the same dismissed flag.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.belvarex.bdstrackingflow.presentation.ui.screens.SameAsYesterdayDetails
import com.belvarex.e2etrackingflow.details.common.models.TrackedYesterdayUiModel
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

@Composable
private fun TrackedYesterdaySheetContent(
    trackedYesterday: TrackedYesterdayUiModel?,
    selectedTimeOfDay: TimeOfDay,
    selectedDate: Date,
    isGlpState: State<Boolean>,
    isBottomSheetDismissedState: MutableState<Boolean>,
    viewModel: TrackingViewModel
) {
    // The precondition is that trackedYesterday is non-null whenever this composes, because the !!
    // throws NullPointerException on null. isGlpState.value is read here, so a change to it
    // recomposes the sheet.
    SameAsYesterdayDetails(
        trackedYesterdayUiModel = trackedYesterday!!,
        selectedTimeOfDay = selectedTimeOfDay,
        selectedDate = selectedDate,
        isGlp = isGlpState.value,
        onHideClicked = DismissTrackedYesterdaySheet(isBottomSheetDismissedState),
        onTracked = SameAsYesterdayItemsTracker(viewModel, isBottomSheetDismissedState)
    )
}
