/*
 * Points at the objective preference XML and creates the lose-weight, maintain-weight and low-BMI
 * message bindings, passing the stored BMI to the two that need it.
 */
package com.belvarex.food.settings.data.model

import com.belvarex.food.R
import com.belvarex.food.settings.ui.SettingsSelection

class ObjectiveSettings(private val currentBmi: Double) {
  val resource: Int = R.xml.food_objective_preference

  fun setUpSettings(settingsSelection: SettingsSelection) {
    ObjectiveLoseWeightType(settingsSelection, currentBmi)
    ObjectiveMaintainWeightType(settingsSelection)
    LowBmiMessageType(settingsSelection, currentBmi)
  }
}
