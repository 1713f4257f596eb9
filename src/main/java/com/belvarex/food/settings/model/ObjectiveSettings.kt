/*
 * Gives the objective preference XML and builds the lose-weight, maintain-weight and low-BMI types
 * for a selection; the objects aren't kept, so only construction matters.
 */
package com.belvarex.food.settings.model

import com.belvarex.food.R
import com.belvarex.food.settings.ui.SettingsSelection

class ObjectiveSettings(private val currentBmi: Double) {

  val resource: Int
    get() = R.xml.food_objective_preference

  fun setUpSettings(settingsSelection: SettingsSelection) {
    ObjectiveLoseWeightType(settingsSelection, currentBmi)
    ObjectiveMaintainWeightType(settingsSelection)
    LowBmiMessageType(settingsSelection, currentBmi)
  }
}
