/*
 * Checkbox entry for the weekly-smartpoints-first swapping option. Construction triggers the base
 * setupSettings. On a click the preference key is resolved through SwappingOption.getMatch and
 * SettingsModeHelper into a SwappingMode, which is emitted as a FoodSettings update on the
 * selection's subject.
 */
package com.belvarex.food.settings.data.model

import android.content.Context
import com.belvarex.food.R
import com.belvarex.food.settings.ui.SettingsSelection
import com.belvarex.food.settings.ui.SwappingOption
import com.belvarex.food.settings.util.SettingsModeHelper

class SwappingSmartPointFirstType(settingsSelection: SettingsSelection?) :
    SettingType(settingsSelection) {
    override val key: Int = R.string.key_tracker_food_pref_swapping_weekly_smartpoints
    private val title: Int = R.string.weekly_smartpoints_first
    private val summary: Int = R.string.weekly_smartpoints_first_summary

    /**
     * Declared after key, so the overridden key holds its resource id by the time setup runs.
     */
    init {
        setupSettings()
    }

    /**
     * With no context or no key, no update is sent.
     */
    override fun onPreferenceClick(context: Context?) {
        if (context != null) {
            checkBoxPreference?.key?.let {
                val swappingMode = SettingsModeHelper.getSwappingMode(
                    SwappingOption.getMatch(
                        it,
                        context
                    )
                )
                settingsSelection?.updateSubject?.onNext(FoodSettings(swappingMode = swappingMode))
            }
        }
    }
}
