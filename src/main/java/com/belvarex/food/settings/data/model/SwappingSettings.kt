/*
 * Pairs the swapping preference XML with a setup step that builds the three swapping option types.
 * Each one configures itself in its init block, and none of the instances is kept.
 */
package com.belvarex.food.settings.data.model

import com.belvarex.food.R
import com.belvarex.food.settings.ui.SettingsSelection

class SwappingSettings {
    val resource = R.xml.food_swapping_preference
    fun setUpSettings(settingsSelection: SettingsSelection?) {
        SwappingNoSwapType(settingsSelection)
        SwappingSmartPointFirstType(settingsSelection)
        SwappingFitPointsFirstType(settingsSelection)
    }
}
