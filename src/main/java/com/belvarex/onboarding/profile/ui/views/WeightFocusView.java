/*
 * Shows the weight-focus list picker under a header with title and description, and reports the
 * confirmed row to the view model as a weight loss mode; setViewModel must come before the user
 * confirms.
 */
package com.belvarex.onboarding.profile.ui.views;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.belvarex.foundation.auth.user.model.WeightLossMode;
import com.belvarex.onboarding.R;
import com.belvarex.onboarding.common.ui.WeightFocusDialogHeaderView;
import com.belvarex.onboarding.profile.contracts.ProfileViewContracts;
import com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel;

public class WeightFocusView extends ListPicker {

    protected ProfileViewContracts.PersonalInfoViewModel viewModel;

    public WeightFocusView(@NonNull Activity activity) {
        super(activity);
    }

    public void setViewModel(PersonalInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void showWeightFocusPicker(@NonNull WeightLossMode weightFocus) {
        WeightFocusDialogHeaderView dialogHeaderView = new WeightFocusDialogHeaderView(activity);
        dialogHeaderView.setCustomHeader(activity.getString(R.string.weight_focus_fragment_title),
                activity.getString(R.string.weight_focus_fragment_description));

        showPicker(dialogHeaderView,
                R.array.vitals_weight_focus_question,
                weightFocus == WeightLossMode.LOSE ? 0 : 1,
                (dialog, item) -> viewModel.onWeightFocusSelected(currentlyCheckedItem == 0 ? WeightLossMode.LOSE
                        : WeightLossMode.MAINTENANCE));

    }
}
