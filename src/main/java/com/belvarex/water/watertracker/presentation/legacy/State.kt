/*
 * Screen states for the legacy water tracker; Idle is only the scan seed and is filtered out, so
 * observers never receive it.
 */
package com.belvarex.water.watertracker.presentation.legacy

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.water.watertracker.data.model.WaterTrackerUiModel

sealed class State : BaseState {
    object Loading : State()
    object Idle : State()
    object WaterTrackedDisabled : State()
    object LaunchSettings : State()
    data class WaterTrackerLoaded(private val waterTrackerUiModel: WaterTrackerUiModel) : State()
}
