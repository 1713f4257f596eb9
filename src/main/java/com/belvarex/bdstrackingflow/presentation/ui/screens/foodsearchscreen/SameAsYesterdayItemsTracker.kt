/*
 * Builds the callback that logs all of yesterday's tracked items in one action and then closes the
 * sheet.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.details.common.models.TrackedYesterdayUiModel
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel

/**
 * Dispatch order is fixed: first the scanned item is reset, then trackedYesterday.items is sent as
 * one batch, and only after that is the dismissed flag set.
 */
internal fun SameAsYesterdayItemsTracker(
    viewModel: TrackingViewModel,
    isBottomSheetDismissedState: MutableState<Boolean>
): (TrackedYesterdayUiModel) -> Unit = { trackedYesterday: TrackedYesterdayUiModel ->
    viewModel.dispatch(Action.ResetScannedItem)
    viewModel.dispatch(Action.OnSameAsYesterdayItemsTracked(trackedYesterday.items))
    isBottomSheetDismissedState.value = true
}
