/*
 * Sets the visibility and enabled state of the low-BMI message preference once, in the
 * constructor. The preference shows only when the BMI is above 0.0 and below 18.5; for example,
 * 17.0 shows it, while 0.0 and 18.5 hide it.
 */
package com.belvarex.food.settings.data.model

import androidx.preference.Preference
import com.belvarex.food.R
import com.belvarex.food.settings.ui.SettingsSelection

class LowBmiMessageType(
    private val settingsSelection: SettingsSelection,
    private val bmi: Double
) {

    private val shouldEnableBmiFeature: Boolean = bmi > 0.0

    init {
        val preference: Preference? = settingsSelection
            .findPreferenceFromString(settingsSelection.getString(R.string.key_tracker_food_pref_objective_low_bmi_message))
        preference?.isVisible = shouldEnableBmiFeature && bmi < bmiThreshold
        // Enabled always mirrors visible; when the preference is not found, neither is set.
        preference?.isEnabled = preference?.isVisible ?: false
    }

    companion object {
        private const val bmiThreshold = 18.5
    }
}
