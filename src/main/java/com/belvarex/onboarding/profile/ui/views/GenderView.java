/*
 * Presents the sex and nursing-option choices as single-choice lists through the inherited
 * showPicker. Enums are mapped to row indexes on the way in, and the inherited
 * currentlyCheckedItem is read back into an enum on confirm.
 */
package com.belvarex.onboarding.profile.ui.views;

import android.app.Activity;

import com.belvarex.foundation.auth.user.model.Gender;
import com.belvarex.foundation.auth.user.model.NursingOption;
import com.belvarex.onboarding.R;
import com.belvarex.onboarding.common.ui.CustomDialogHeaderView;
import com.belvarex.onboarding.profile.contracts.ProfileViewContracts;
import com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel;

import java.util.Arrays;
import java.util.List;

public class GenderView extends ListPicker {

    /**
     * Row order of the nursing list. Index 0 is null, so indexOf(null) opens row 0 and WITH_SOLIDS
     * opens row 2; a value not in the list gives -1.
     */
    private static final List<NursingOption> NURSING_OPTION_ARRAY = Arrays.asList(null, NursingOption.YES,
            NursingOption.WITH_SOLIDS);

    protected ProfileViewContracts.PersonalInfoViewModel viewModel;

    public GenderView(Activity activity) {
        super(activity);
    }

    public void showGenderPicker(Gender gender) {
        final CustomDialogHeaderView customDialogHeaderView = new CustomDialogHeaderView(activity);
        customDialogHeaderView.setCustomHeader(activity.getString(R.string.profile_sex_title),
                activity.getString(R.string.profile_sex_description));

        int selection = R.array.vitals_gender_question;
        // Female is row 0, and any other value, null included, checks row 1. On confirm, row 0
        // maps back to Female and every other row to Male.
        int checkedItem = gender == Gender.Female.INSTANCE ? 0 : 1;
        showPicker(customDialogHeaderView, selection, checkedItem,
                (dialog, which) -> viewModel.onGenderSelected(currentlyCheckedItem == 0 ? Gender.Female.INSTANCE : Gender.Male.INSTANCE));
    }

    public void showNursingOptionPicker(NursingOption nursingOption) {
        CustomDialogHeaderView customDialogHeaderView = new CustomDialogHeaderView(activity);
        customDialogHeaderView.setCustomHeader(activity.getString(R.string.breastfeeding_label),
                activity.getString(R.string.profile_breastfeeding_message));
        showPicker(customDialogHeaderView, R.array.vitals_female_questions,
                NURSING_OPTION_ARRAY.indexOf(nursingOption),
                (dialog, which) ->
                        viewModel.onNursingOptionSelected(NURSING_OPTION_ARRAY.get(currentlyCheckedItem)));
    }

    public void setViewModel(PersonalInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
