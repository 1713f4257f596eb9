package com.belvarex.water.watersettings.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.water.watersettings.presentation.model.WaterServingSizesPickerUiModel
import com.belvarex.water.watersettings.presentation.model.WaterSettingsUiModel

/**
 * Sealed set of outcomes exposed through BaseState; several variants pair with a Change of the
 * same name but hold UI models instead of raw strings and lists.
 */
sealed class State : BaseState {
  object Idle : State()
  object Loading : State()
  data class Loaded(val settings: WaterSettingsUiModel) : State()
  data class Closed(val reloadRequired: Boolean) : State()
  /**
   * Carries no Throwable, unlike Change.Error.
   */
  object Error : State()
  data class LoadedCustomToggle(val isCustomSize: Boolean) : State()
  data class ShowedServingSizes(val servingSizes: WaterServingSizesPickerUiModel) : State()
  data class TurnOffWaterTrackerEnabled(val enabled: Boolean) : State()
  object ServingSizeWarning : State()
}
