/*
 * Lists what the personal-information screen must do. It shows pickers for birthday, height,
 * weight, weight focus, gender, nursing option and unit system, each opened with a current value.
 * It can also route to age or BMI error screens and supplies an Android Context.
 */
package com.belvarex.onboarding.profile.contracts;

import android.content.Context;

import com.belvarex.foundation.auth.user.model.Gender;
import com.belvarex.foundation.auth.user.model.NursingOption;
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits;
import com.belvarex.foundation.auth.user.model.WeightLossMode;
import com.belvarex.foundation.auth.user.model.WeightUnits;

import java.util.Calendar;

public interface PersonalInformationContract {
    interface View {

        void showBirthdayDialogView(Calendar birthday);

        void showHeightPicker(int min, PreferredHeightWeightUnits units, boolean selectionListener);

        /**
         * Bounds and the selection are passed as strings, together with both the units the picker
         * shows and the units currently chosen.
         */
        void showWeightPicker(String min, WeightUnits units, String selected, WeightUnits currentUnits);

        void showWeightFocusPicker(WeightLossMode value);

        void showGenderPicker(Gender gender);

        void showNursingOptionPicker(NursingOption option);

        void showUnitSelectionPicker(PreferredHeightWeightUnits units);

        void goToAgeError();

        void goToBmiError();

        Context getContext();
    }
}
