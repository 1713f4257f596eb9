/*
 * Builds one settings screen for the chosen category. It first inflates that category's preference
 * XML into the SettingsSelection, then lets the category wire its checkbox options. The
 * preferences must be added before setUpSettings runs, because option types such as the nursing
 * ones look up their checkbox by key in their constructors.
 */
package com.belvarex.food.settings.model;

import com.belvarex.food.settings.ui.SettingsSelection;
import com.belvarex.food.settings.ui.SettingsSelectionPreferenceFragment;

public class SettingTypeFactory {

    SettingsSelection settingsSelection;


    public SettingTypeFactory(final SettingsSelection settingsSelection) {
        this.settingsSelection = settingsSelection;
    }

    /**
     * The parameter type is the nested enum below; inside this file it shadows the abstract
     * SettingType class in the same package.
     */
    public void setSettingType(final SettingType settingType) {
        // Every constant has a case, and a new constant added without one would do nothing here.
        switch (settingType) {
            case OBJECTIVE_SETTINGS:
                // The BMI stays 0.0 unless the selection is a SettingsSelectionPreferenceFragment,
                // which can supply the current BMI.
                Double bmi = 0.0;
                if (settingsSelection instanceof SettingsSelectionPreferenceFragment) {
                    bmi = ((SettingsSelectionPreferenceFragment) settingsSelection).getCurrentBmi().doubleValue();
                }
                final ObjectiveSettings objectiveSettings = new ObjectiveSettings(bmi);
                settingsSelection.addPreferencesFromResource(objectiveSettings.getResource());
                objectiveSettings.setUpSettings(settingsSelection);
                break;
            case TECHNIQUE_SETTINGS:
                final TechniqueSettings techniqueSettings = new TechniqueSettings();
                settingsSelection.addPreferencesFromResource(techniqueSettings.getResource());
                techniqueSettings.setUpSettings(settingsSelection);
                break;
            case SWAPPING_SETTINGS:
                final SwappingSettings swappingSettings = new SwappingSettings();
                settingsSelection.addPreferencesFromResource(swappingSettings.getResource());
                swappingSettings.setUpSettings(settingsSelection);
                break;
            case NURSING_SETTINGS:
                final NursingSettings nursingSettings = new NursingSettings();
                settingsSelection.addPreferencesFromResource(nursingSettings.getResource());
                nursingSettings.setUpSettings(settingsSelection);
                break;
        }
    }


    /**
     * Categories the factory can build; each maps to one settings class in setSettingType.
     */
    public enum SettingType {
        OBJECTIVE_SETTINGS,
        TECHNIQUE_SETTINGS,
        SWAPPING_SETTINGS,
        NURSING_SETTINGS
    }
}
