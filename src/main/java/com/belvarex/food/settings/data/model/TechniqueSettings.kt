/*
 * Pairs the technique preference XML with a setup that builds the single tracking preference
 * entry.
 */
package com.belvarex.food.settings.data.model

import com.belvarex.food.R
import com.belvarex.food.settings.ui.SettingsSelection

class TechniqueSettings {
    val resource = R.xml.food_technique_preference
    fun setUpSettings(settingsSelection: SettingsSelection?) {
        TechniqueTrackingType(settingsSelection)
    }
}
