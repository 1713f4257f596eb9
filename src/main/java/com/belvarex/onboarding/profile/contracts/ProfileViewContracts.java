/*
 * Groups the callbacks that picker views send back to the profile steps' view models. The
 * personal-info model receives each picked value. The weight-goal model returns a WeightViewError
 * for every weight change. The activity model takes integer picks for days, length and intensity.
 */
package com.belvarex.onboarding.profile.contracts;

import com.belvarex.foundation.auth.user.model.Gender;
import com.belvarex.foundation.auth.user.model.NursingOption;
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits;
import com.belvarex.foundation.auth.user.model.WeightLossMode;
import com.belvarex.onboarding.profile.ui.views.WeightViewError;

import java.util.Date;

public class ProfileViewContracts {

    public interface PersonalInfoViewModel {
        void onBirthdaySelected(Date date);

        /**
         * Height arrives as whole centimetres here, or as whole inches through
         * onImperialHeightSelected, depending on the chosen units.
         */
        void onMetricHeightSelected(int heightCm);

        void onImperialHeightSelected(int heightIn);

        void onWeightSelected(String oldWeight, String newWeight);

        void onWeightFocusSelected(WeightLossMode value);

        void onGenderSelected(Gender value);

        void onNursingOptionSelected(NursingOption value);

        void onUnitSystemSelected(PreferredHeightWeightUnits units);
    }

    public interface WeightGoalInfoViewModel {
        /**
         * Takes the previous and new value as strings and returns a WeightViewError result to the
         * calling view.
         */
        WeightViewError onGoalWeightSelected(String oldGoalWeight, String newGoalWeight);

        WeightViewError onWeightSelected(String oldWeight, String newWeight);
    }

    public interface ActivityViewModel {
        void onActiveDaysSelected(int value);

        void onLengthOfActivitySelected(int value);

        void onIntensityOfActivitySelected(int value);
    }
}
