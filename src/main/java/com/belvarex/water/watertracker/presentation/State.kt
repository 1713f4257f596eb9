/*
 * Screen states for the water tracker; four are data-free singletons, while WaterTrackerLoaded and
 * SelectedDate each wrap a UI model.
 */
package com.belvarex.water.watertracker.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.water.watertracker.data.model.DatePickerUiModel
import com.belvarex.water.watertracker.data.model.WaterTrackerUiModel

sealed class State : BaseState {
    object Idle : State()
    object Loading : State()
    data class WaterTrackerLoaded(val waterTrackerUiModel: WaterTrackerUiModel) : State()
    data class SelectedDate(val datePickerUiModel: DatePickerUiModel) : State()
    object Close : State()
    object LaunchSettings : State()
}
