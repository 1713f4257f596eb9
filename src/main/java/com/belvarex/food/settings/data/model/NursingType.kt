/*
 * Binds the "currently nursing" checkbox on the nursing screen. Clicking it publishes a
 * FoodSettings that sets only nursingMother, derived from the preference's key.
 */
package com.belvarex.food.settings.data.model

import android.content.Context
import com.belvarex.food.R
import com.belvarex.food.settings.ui.NursingOption
import com.belvarex.food.settings.ui.SettingsSelection
import com.belvarex.food.settings.util.SettingsModeHelper

class NursingType(settingsSelection: SettingsSelection?) : SettingType(settingsSelection) {
  override val key: Int = R.string.key_tracker_food_pref_nursing_currently_nursing
  private val title: Int = R.string.nursing
  private val summary: Int = R.string.nursing_summary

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
