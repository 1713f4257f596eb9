/*
 * Drives the lose-weight objective checkbox. At construction it disables the box for a known BMI
 * under 18.5. In onPreferenceClick it maps the box title to a weight-loss mode and pushes a
 * FoodSettings update through the selection's updateSubject.
 */
package com.belvarex.food.settings.model

import android.content.Context
import com.belvarex.food.R
import com.belvarex.food.settings.ui.ObjectiveOption
import com.belvarex.food.settings.ui.SettingsSelection
import com.belvarex.food.settings.util.SettingsModeHelper

class ObjectiveLoseWeightType(settingsSelection: SettingsSelection,
    bmi: Double) : SettingType(settingsSelection) {

  /**
   * A BMI of 0 or less counts as unknown, so the option stays enabled.
   */
  private val shouldEnableBmiFeature = bmi > 0

  init {
    // Losing weight is not offered when a known BMI is below 18.5
    checkBoxPreference.isEnabled = !shouldEnableBmiFeature || bmi >= 18.5

    checkBoxPreference.setShouldDisableView(true)
  }

  override fun getKey() = R.string.key_tracker_food_pref_objective_lose

  override fun onPreferenceClick(context: Context) {
    val option = ObjectiveOption.getMatch(checkBoxPreference.title.toString(), context)
    val weightLossMode = SettingsModeHelper.getWeightLossMode(option)
    settingsSelection.updateSubject.onNext(
        FoodSettings.Builder().withWeightLossMode(weightLossMode).build())
  }
}
