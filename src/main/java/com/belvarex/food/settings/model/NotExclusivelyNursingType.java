package com.belvarex.food.settings.model;

import android.content.Context;

import com.belvarex.food.R;
import com.belvarex.food.settings.ui.NursingOption;
import com.belvarex.food.settings.ui.SettingsSelection;
import com.belvarex.food.settings.util.SettingsModeHelper;

/**
 * Checkbox option for nursing but not exclusively nursing.
 * On click the checkbox title is matched to a NursingOption, converted into a NursingMother
 * and posted as a settings update.
 */
public class NotExclusivelyNursingType extends SettingType {


    public NotExclusivelyNursingType(SettingsSelection settingsSelection) {
        super(settingsSelection);
    }


    @Override
    public int getKey() {
        return R.string.key_tracker_food_pref_nursing_not_exclusively_nursing;
    }

    @Override
    void onPreferenceClick(Context context) {
        // The checkbox title is the lookup key, so the preference title must match a NursingOption
        // label for the context's locale.
        NursingOption nursingOption = NursingOption.getMatch(checkBoxPreference.getTitle().toString(), context);
        NursingMother nursingMother = SettingsModeHelper.getNursingMode(nursingOption);
        // Only the nursing mode is set. Every other field in the posted settings is null.
        settingsSelection.getUpdateSubject().onNext(new FoodSettings.Builder().withNursingMode(nursingMother).build());
    }
}
