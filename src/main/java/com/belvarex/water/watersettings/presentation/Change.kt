/*
 * Internal intermediate results; unlike Action and State it implements no base interface and stays
 * invisible outside its module.
 */
package com.belvarex.water.watersettings.presentation

internal sealed class Change {
  object Loading : Change()
  /**
   * Holds raw values, whereas State.Loaded holds a WaterSettingsUiModel.
   */
  data class Load(val waterTrackerOn: Boolean, val servingSize: String) : Change()
  data class Close(val reloadRequired: Boolean) : Change()
  data class Error(val throwable: Throwable) : Change()
  data class ShowServingSizes(
    val servingSizes: List<String>,
    val selectedServingIndex: Int
  ) : Change()

  data class LoadedCustomToggle(val isCustomSize: Boolean) : Change()
  data class TurnOffWaterTrackerEnabled(val enabled: Boolean) : Change()
  object ServingSizeWarning : Change()
}
