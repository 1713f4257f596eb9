/*
 * Shows the unit-system list picker and reports the confirmed row to the view model as imperial or
 * metric units; setViewModel must come before the user confirms.
 */
package com.belvarex.onboarding.profile.ui.views;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits;
import com.belvarex.onboarding.R;
import com.belvarex.onboarding.common.ui.CustomDialogHeaderView;
import com.belvarex.onboarding.profile.contracts.ProfileViewContracts;
import com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel;

public class UnitSystemView extends ListPicker{

    private ProfileViewContracts.PersonalInfoViewModel viewModel;

    public UnitSystemView(@NonNull Activity activity) {
        super(activity);
    }

    public void showUnitSystemPicker(@NonNull PreferredHeightWeightUnits weightUnits) {
        CustomDialogHeaderView dialogHeaderView = new CustomDialogHeaderView(activity);
        dialogHeaderView.setCustomHeader(activity.getString(R.string.profile_unitsystem_title), null);

        showPicker(dialogHeaderView,
                R.array.vitals_unit_system,
                weightUnits == PreferredHeightWeightUnits.IMPERIAL ? 0 : 1,
                (dialog, item) -> viewModel.onUnitSystemSelected(currentlyCheckedItem == 0
                        ? PreferredHeightWeightUnits.IMPERIAL : PreferredHeightWeightUnits.METRIC));
    }

    public void setViewModel(PersonalInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
