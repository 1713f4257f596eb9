/*
 * Constructing this class sets the low-BMI message preference's visibility and enabled state;
 * nothing else is kept.
 */
package com.belvarex.food.settings.model

import androidx.preference.Preference
import com.belvarex.food.R
import com.belvarex.food.settings.ui.SettingsSelection

class LowBmiMessageType(
  private val settingsSelection: SettingsSelection,
  private val bmi: Double
) {

  private val shouldEnableBmiFeature = bmi > 0

  init {
    val preference: Preference? = settingsSelection.findPreference(
        settingsSelection.getString(R.string.key_tracker_food_pref_objective_low_bmi_message))
    preference?.let {
      // A BMI of 0 or less means unknown, so 0.0 hides the message, while 17.0 shows it.
      val shouldShowLowBmiMessage = shouldEnableBmiFeature && bmi < 18.5
      preference.isVisible = shouldShowLowBmiMessage
      preference.isEnabled = preference.isVisible
    }
  }
}
