/*
 * Binds the maintain-weight objective checkbox. Clicking it maps the preference's key to an
 * ObjectiveOption and publishes the resulting weight loss mode through the selection's update
 * subject.
 */
package com.belvarex.food.settings.data.model

import android.content.Context
import com.belvarex.food.R
import com.belvarex.food.settings.ui.ObjectiveOption
import com.belvarex.food.settings.ui.SettingsSelection
import com.belvarex.food.settings.util.SettingsModeHelper

class ObjectiveMaintainWeightType(settingsSelection: SettingsSelection?) : SettingType(settingsSelection) {
  override val key: Int = R.string.key_tracker_food_pref_objective_maintain
  private val title: Int = R.string.objective_maintain
  private val summary: Int = R.string.objective_maintain_summary

  init {
    setupSettings()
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
