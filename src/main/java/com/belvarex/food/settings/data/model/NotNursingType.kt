/*
 * Binds the "not nursing" checkbox on the nursing screen and, on click, publishes the nursing mode
 * that matches its key.
 */
package com.belvarex.food.settings.data.model

import android.content.Context
import com.belvarex.food.R
import com.belvarex.food.settings.ui.NursingOption
import com.belvarex.food.settings.ui.SettingsSelection
import com.belvarex.food.settings.util.SettingsModeHelper

class NotNursingType(settingsSelection: SettingsSelection?) : SettingType(settingsSelection) {
  override val key: Int = R.string.key_tracker_food_pref_nursing_not_nursing
  private val title: Int = R.string.not_nursing
  private val summary: Int = -1

  init {
    setupSettings()
  }

  /**
   * The clicked preference's key string, not the resource id in key, is matched to a NursingOption
   * and converted into a NursingMother mode before publishing.
   */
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
