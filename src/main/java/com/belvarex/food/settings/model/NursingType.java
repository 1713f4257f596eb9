package com.belvarex.food.settings.model;

import android.content.Context;

import com.belvarex.food.R;
import com.belvarex.food.settings.ui.NursingOption;
import com.belvarex.food.settings.ui.SettingsSelection;
import com.belvarex.food.settings.util.SettingsModeHelper;

/**
 * Checkbox option for currently nursing.
 * On click the checkbox title is matched to a NursingOption, converted into a NursingMother
 * and posted as a settings update.
 */
public class NursingType extends SettingType {


    public NursingType(SettingsSelection settingsSelection) {
        super(settingsSelection);
    }


    @Override
    public int getKey() {
        return R.string.key_tracker_food_pref_nursing_currently_nursing;
    }

    @Override
    void onPreferenceClick(Context context) {
        // The option is resolved from the title text shown on this checkbox.
        NursingOption nursingOption = NursingOption.getMatch(checkBoxPreference.getTitle().toString(), context);
        NursingMother nursingMother = SettingsModeHelper.getNursingMode(nursingOption);
        // Only nursingMother is set on the posted update.
        settingsSelection.getUpdateSubject().onNext(new FoodSettings.Builder().withNursingMode(nursingMother).build());
    }
}
