/*
 * Returns the waterTrackerUiModel field held in a WaterTrackerMavericksViewModel State, with no
 * other logic.
 */
package com.belvarex.myday.ui

import com.belvarex.water.watertracker.presentation.compose.WaterTrackerMavericksViewModel

internal object WaterTrackerUiModelSelector {
    fun get(waterTrackerUIModelState: WaterTrackerMavericksViewModel.State) = waterTrackerUIModelState.waterTrackerUiModel
}
