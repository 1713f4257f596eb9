/*
 * Checkbox entry for tracking technique. It sets itself up on construction, and on click it emits
 * a FoodSettings update carrying only a trackingMode.
 */
package com.belvarex.food.settings.data.model

import android.content.Context
import com.belvarex.food.R
import com.belvarex.food.settings.ui.SettingsSelection
import com.belvarex.food.settings.util.SettingsModeHelper
import com.belvarex.foundation.auth.user.model.TrackingMode

class TechniqueTrackingType(settingsSelection: SettingsSelection?) :
    SettingType(settingsSelection) {
    override val key: Int = R.string.key_tracker_food_pref_technique_tracking
    private val title: Int = R.string.tracking
    private val summary: Int = R.string.tracking_summary

    init {
        setupSettings()
    }

    override fun onPreferenceClick(context: Context?) {
        if (context != null) {
            checkBoxPreference?.key?.let {
                // The key is only checked for null here. The mode comes from
                // SettingsModeHelper.getTrackingMode() with no argument, so the same call is made
                // whichever key the preference has.
                val trackingMode: TrackingMode = SettingsModeHelper.getTrackingMode()
                settingsSelection?.updateSubject?.onNext(FoodSettings(trackingMode = trackingMode))
            }
        }
    }
}
