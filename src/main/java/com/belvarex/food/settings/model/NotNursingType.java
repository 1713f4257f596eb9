package com.belvarex.food.settings.model;

import android.content.Context;

import com.belvarex.food.R;
import com.belvarex.food.settings.ui.NursingOption;
import com.belvarex.food.settings.ui.SettingsSelection;
import com.belvarex.food.settings.util.SettingsModeHelper;

/**
 * Checkbox option for not nursing.
 * On click the checkbox title is matched to a NursingOption, converted into a NursingMother
 * and posted as a settings update.
 */
public class NotNursingType extends SettingType {


    public NotNursingType(SettingsSelection settingsSelection) {
        super(settingsSelection);
    }


    @Override
    public int getKey() {
        return R.string.key_tracker_food_pref_nursing_not_nursing;
    }

    @Override
    void onPreferenceClick(Context context) {
        // The match goes through the displayed title, so title text and NursingOption labels must
        // stay in sync.
        NursingOption nursingOption = NursingOption.getMatch(checkBoxPreference.getTitle().toString(), context);
        NursingMother nursingMother = SettingsModeHelper.getNursingMode(nursingOption);
        // Posts a partial settings object carrying only nursingMother.
        settingsSelection.getUpdateSubject().onNext(new FoodSettings.Builder().withNursingMode(nursingMother).build());
    }
}
