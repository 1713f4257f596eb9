/*
 * Binds the "not exclusively nursing" checkbox: on construction it finds the checkbox and sets its
 * checked state, and a click publishes the matching nursing mode.
 */
package com.belvarex.food.settings.data.model

import android.content.Context
import com.belvarex.food.R
import com.belvarex.food.settings.ui.NursingOption
import com.belvarex.food.settings.ui.SettingsSelection
import com.belvarex.food.settings.util.SettingsModeHelper

class NotExclusivelyNursingType(settingsSelection: SettingsSelection?) : SettingType(settingsSelection) {
  override val key: Int = R.string.key_tracker_food_pref_nursing_not_exclusively_nursing
  private val title: Int = R.string.not_exclusively_nursing
  private val summary: Int = R.string.not_exclusively_nursing_summary

  /**
   * setupSettings runs here rather than in SettingType's init so that key is already assigned;
   * placed above key's declaration, the lookup would see 0.
   */
  init {
    setupSettings()
  }

  override fun onPreferenceClick(context: Context?) {
    context?.let {
      checkBoxPreference?.key?.let { key ->
        val selectedNursing = NursingOption.getMatch(key, context)
        val nursingMode = SettingsModeHelper.getNursingMode(selectedNursing)
        // publish the update
        settingsSelection?.updateSubject?.onNext(FoodSettings(nursingMother = nursingMode))
      }
    }
  }

}
