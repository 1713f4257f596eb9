/*
 * Selector function that reads the nullable waterTrackerUiModel from a view model state, giving
 * null when the state holds none.
 */
package com.belvarex.water.watertracker.presentation.compose

import com.belvarex.water.watertracker.data.model.WaterTrackerUiModel

private object WaterTrackerBDSViewUiModelGetter : Function1<WaterTrackerMavericksViewModel.State, WaterTrackerUiModel?> {
    override fun invoke(state: WaterTrackerMavericksViewModel.State): WaterTrackerUiModel? = state.waterTrackerUiModel
}
