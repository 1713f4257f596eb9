/*
 * Shows a height picker dialog under the profile height title and passes the confirmed value to
 * the personal-information view model. The dialog callback turns the picker's number parameters
 * into one height per unit system, so setViewModel must be called before the user confirms a
 * value.
 */
package com.belvarex.onboarding.profile.ui.views;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits;
import com.belvarex.onboarding.R;
import com.belvarex.onboarding.common.ui.CustomDialogHeaderView;
import com.belvarex.onboarding.profile.contracts.ProfileViewContracts;
import com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel;

public class HeightView {

    private Activity activity;
    private HeightDialogPicker heightPickerDialog;
    private ProfileViewContracts.PersonalInfoViewModel viewModel;


    public HeightView(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void showHeightPicker(int cursor, @NonNull PreferredHeightWeightUnits units, boolean displaySpinner) {
        CustomDialogHeaderView dialogHeaderView = new CustomDialogHeaderView(activity);
        dialogHeaderView.setCustomHeader(activity.getString(R.string.profile_height_title), null);
        heightPickerDialog = new HeightDialogPicker(activity,
                dialogHeaderView, (unit, params) -> {
            // Imperial reads two parameters, feet then inches, so 5 and 7 give 5 * 12 + 7 = 67;
            // any other unit reads only the first parameter as the metric height.
            if (unit.equals(PreferredHeightWeightUnits.IMPERIAL)) {
                // feet and inches combined into total inches
                viewModel.onImperialHeightSelected(params[0].getNumber() * 12 + params[1].getNumber());
            } else {
                viewModel.onMetricHeightSelected(params[0].getNumber());
            }
        }, units, cursor);
        // The dialog is built either way; the spinner is shown only when the caller asks for it.
        if (displaySpinner) {
            heightPickerDialog.showSpinner();
        }
    }

    public void setViewModel(PersonalInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
