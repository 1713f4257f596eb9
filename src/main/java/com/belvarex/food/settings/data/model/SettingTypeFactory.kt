/*
 * For the requested SettingType, adds that section's preference XML to the given SettingsSelection
 * and then runs the matching settings class's setUpSettings against the same selection. The
 * resource is added before setup, so setup runs over preferences already inflated from that XML.
 * Only the objective section takes an input, a BMI value.
 */
package com.belvarex.food.settings.data.model

import com.belvarex.food.settings.ui.SettingsSelection
import com.belvarex.food.settings.ui.SettingsSelectionPreferenceFragment

class SettingTypeFactory(private val settingsSelection: SettingsSelection) {
    /**
     * A null settingType, or any value without its own branch, falls to the empty else and adds
     * nothing.
     */
    fun setSettingType(settingType: SettingType?) {
        when (settingType) {
            SettingType.OBJECTIVE_SETTINGS -> {
                // The BMI is read only when the selection is a
                // SettingsSelectionPreferenceFragment. Otherwise, or when currentBmi is null,
                // ObjectiveSettings gets 0.0.
                val objective = ObjectiveSettings(
                    if (settingsSelection is SettingsSelectionPreferenceFragment)
                        settingsSelection.currentBmi ?: 0.0
                    else 0.0
                )
                settingsSelection.addPreferencesFromResource(objective.resource)
                objective.setUpSettings(settingsSelection)
            }
            SettingType.TECHNIQUE_SETTINGS -> {
                val technique = TechniqueSettings()
                settingsSelection.addPreferencesFromResource(technique.resource)
                technique.setUpSettings(settingsSelection)
            }
            SettingType.SWAPPING_SETTINGS -> {
                val swapping = SwappingSettings()
                settingsSelection.addPreferencesFromResource(swapping.resource)
                swapping.setUpSettings(settingsSelection)
            }
            SettingType.NURSING_SETTINGS -> {
                val nursing = NursingSettings()
                settingsSelection.addPreferencesFromResource(nursing.resource)
                nursing.setUpSettings(settingsSelection)
            }
            else -> {}
        }
    }

    /**
     * Inside this factory, SettingType resolves to this nested enum, not to the package-level
     * SettingType base class that the preference types extend.
     */
    enum class SettingType {
        OBJECTIVE_SETTINGS,
        TECHNIQUE_SETTINGS,
        SWAPPING_SETTINGS,
        NURSING_SETTINGS
    }
}
