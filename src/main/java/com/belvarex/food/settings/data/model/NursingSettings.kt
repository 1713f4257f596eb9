/*
 * Points at the nursing preference XML and creates the three nursing checkbox bindings, which
 * attach themselves during construction.
 */
package com.belvarex.food.settings.data.model

import com.belvarex.food.R
import com.belvarex.food.settings.ui.SettingsSelection

class NursingSettings {
  val resource: Int = R.xml.food_nursing_preference

  fun setUpSettings(settingsSelection: SettingsSelection?) {
    NotNursingType(settingsSelection)
    NursingType(settingsSelection)
    NotExclusivelyNursingType(settingsSelection)
  }
}
