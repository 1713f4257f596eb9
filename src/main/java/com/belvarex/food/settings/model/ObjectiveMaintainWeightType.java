package com.belvarex.food.settings.model;

import android.content.Context;

import com.belvarex.food.R;
import com.belvarex.food.settings.ui.ObjectiveOption;
import com.belvarex.food.settings.ui.SettingsSelection;
import com.belvarex.food.settings.util.SettingsModeHelper;

/**
 * Checkbox option for maintaining weight.
 * On click the checkbox title is matched to an ObjectiveOption, converted into a WeightLossMode
 * and posted as a settings update.
 */
public class ObjectiveMaintainWeightType extends SettingType {


    public ObjectiveMaintainWeightType(SettingsSelection settingsSelection) {
        super(settingsSelection);
    }


    @Override
    public int getKey() {
        return R.string.key_tracker_food_pref_objective_maintain;
    }

    @Override
    void onPreferenceClick(Context context) {
        // The objective option is resolved from the checkbox title, so that title must match an
        // ObjectiveOption label.
        ObjectiveOption objectiveOption = ObjectiveOption.getMatch(checkBoxPreference.getTitle().toString(), context);
        WeightLossMode weightLossMode = SettingsModeHelper.getWeightLossMode(objectiveOption);
        // Only weightLossMode is set. All other settings fields are null.
        settingsSelection.getUpdateSubject().onNext(new FoodSettings.Builder().withWeightLossMode(weightLossMode).build());
    }

}
