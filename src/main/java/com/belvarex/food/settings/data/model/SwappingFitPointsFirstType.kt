/*
 * Preference entry for the fitpoints-first swapping option. Building it runs the base setup. A
 * click maps the preference key through SwappingOption and SettingsModeHelper to a SwappingMode.
 * That mode is pushed to the selection's updateSubject inside a FoodSettings that sets only
 * swappingMode.
 */
package com.belvarex.food.settings.data.model

import android.content.Context
import com.belvarex.food.R
import com.belvarex.food.settings.ui.SettingsSelection
import com.belvarex.food.settings.ui.SwappingOption
import com.belvarex.food.settings.util.SettingsModeHelper

class SwappingFitPointsFirstType(settingsSelection: SettingsSelection?) :
    SettingType(settingsSelection) {
    override val key: Int = R.string.key_tracker_food_pref_swapping_fitpoints_first
    private val title: Int = R.string.fitpoints_first
    private val summary: Int = R.string.fitpoints_first_summary

    /**
     * Property initializers and init blocks run in declaration order, so key above is already
     * assigned when setupSettings runs.
     */
    init {
        setupSettings()
    }

    /**
     * Nothing is emitted if the context, checkbox preference, its key, the selection or its
     * subject is null.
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
