/*
 * Checkbox entry for the no-swapping option. It is set up during construction. On click it turns
 * its own preference key into a SwappingMode and sends that mode as a FoodSettings update through
 * the selection's updateSubject.
 */
package com.belvarex.food.settings.data.model

import android.content.Context
import com.belvarex.food.R
import com.belvarex.food.settings.ui.SettingsSelection
import com.belvarex.food.settings.ui.SwappingOption
import com.belvarex.food.settings.util.SettingsModeHelper

class SwappingNoSwapType(settingsSelection: SettingsSelection?) :
    SettingType(settingsSelection) {
    override val key: Int = R.string.key_tracker_food_pref_swapping_no_swapping
    private val title: Int = R.string.no_swapping
    private val summary: Int = R.string.no_swapping_summary

    /**
     * Runs after key is initialized, because Kotlin executes initializers and init blocks in the
     * order they are written.
     */
    init {
        setupSettings()
    }

    /**
     * A null context or a missing preference key skips the update entirely.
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
