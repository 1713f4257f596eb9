/*
 * Binds the lose-weight objective checkbox and disables it when a known BMI is too low. Clicking
 * it publishes a FoodSettings that sets only weightLossMode.
 */
package com.belvarex.food.settings.data.model

import android.content.Context
import com.belvarex.food.R
import com.belvarex.food.settings.ui.ObjectiveOption
import com.belvarex.food.settings.ui.SettingsSelection
import com.belvarex.food.settings.util.SettingsModeHelper

class ObjectiveLoseWeightType(settingsSelection: SettingsSelection, bmi: Double) : SettingType(settingsSelection) {
  override val key: Int = R.string.key_tracker_food_pref_objective_lose
  private val title: Int = R.string.objective_lose
  private val summary: Int = R.string.objective_lose_summary

  init {
    setupSettings()

    // disable objective LW selection if BMI available and below 18.5
    val hasBmi = bmi > 0.0
    checkBoxPreference?.apply {
      // A BMI of 0 or below counts as unknown and leaves the option enabled; otherwise it is
      // enabled only from 18.5 up. For example, 17.2 disables it and 18.5 keeps it enabled.
      this.isEnabled = (hasBmi.not() || bmi >= 18.5)
      this.shouldDisableView = true
    }
  }

  override fun onPreferenceClick(context: Context?) {
    context?.let {
      checkBoxPreference?.key?.let { key ->
        val selectedObjective = ObjectiveOption.getMatch(key, context)
        val weightLossMode = SettingsModeHelper.getWeightLossMode(selectedObjective)
        // publish the update
        settingsSelection?.updateSubject?.onNext(FoodSettings(weightLossMode = weightLossMode))
      }
    }
  }

}
