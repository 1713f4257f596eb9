package com.belvarex.food.settings.model;

import com.belvarex.food.R;
import com.belvarex.food.settings.ui.SettingsSelection;

public class NursingSettings {

    public void setUpSettings(final SettingsSelection settingsSelection) {
        // each type wires itself to its checkbox preference in its constructor
        new NotNursingType(settingsSelection);
        new NursingType(settingsSelection);
        new NotExclusivelyNursingType(settingsSelection);
    }

    /**
     * @return The preference XML resource for the nursing options
     */
    public int getResource() {
        return R.xml.food_nursing_preference;
    }
}
