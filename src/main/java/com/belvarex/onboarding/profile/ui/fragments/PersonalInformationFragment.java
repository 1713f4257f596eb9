/*
 * Runs the personal-information step of profile onboarding, tracked as "onb:profile_step1". After
 * injecting and binding its view model, it attaches itself as that model's view. It then creates
 * six helper views: height, birthday, weight, weight focus, gender and unit system, each given the
 * same model. The model's show*Picker calls are forwarded to the matching helper, and the two
 * error calls open ErrorActivity with a fixed error type.
 */
package com.belvarex.onboarding.profile.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.auth.user.model.Gender;
import com.belvarex.foundation.auth.user.model.NursingOption;
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits;
import com.belvarex.foundation.auth.user.model.WeightLossMode;
import com.belvarex.foundation.auth.user.model.WeightUnits;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.onboarding.R;
import com.belvarex.onboarding.databinding.FragmentPersonalInformationBinding;
import com.belvarex.onboarding.di.ProfileComponent;
import com.belvarex.onboarding.profile.contracts.PersonalInformationContract;
import com.belvarex.onboarding.profile.ui.activities.ErrorActivity;
import com.belvarex.onboarding.profile.ui.views.BirthdayView;
import com.belvarex.onboarding.profile.ui.views.CurrentWeightView;
import com.belvarex.onboarding.profile.ui.views.GenderView;
import com.belvarex.onboarding.profile.ui.views.HeightView;
import com.belvarex.onboarding.profile.ui.views.UnitSystemView;
import com.belvarex.onboarding.profile.ui.views.WeightFocusView;
import com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel;

import java.util.Calendar;

import javax.inject.Inject;

public class PersonalInformationFragment extends BaseFragment implements PersonalInformationContract.View {

    @Inject
    PersonalInformationViewModel personalInformationViewModel;
    /**
     * These helpers exist only after initiateViews runs in onViewCreated. A picker call before
     * then would find them null.
     */
    private CurrentWeightView weightView;
    private GenderView genderView;
    private BirthdayView birthdayView;
    private HeightView heightView;
    private UnitSystemView unitsView;
    private WeightFocusView weightFocusView;

    public static PersonalInformationFragment newInstance() {
        return new PersonalInformationFragment();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before setViewModel below so the layout binding gets the injected model instead
        // of null.
        ProfileComponent.Module.Companion.getComponent(requireContext()).inject(this);
        FragmentPersonalInformationBinding binding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_personal_information, container, false);

        binding.setViewModel(personalInformationViewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before the helpers exist, so the picker methods depend on
        // initiateViews below having finished.
        personalInformationViewModel.attachView(this);
        initiateViews();
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("onb:profile_step1");
    }

    /**
     * Each helper is built from the host activity and given the shared view model. None of them is
     * added to the inflated layout here.
     */
    private void initiateViews() {
        heightView = new HeightView(getActivity());
        heightView.setViewModel(personalInformationViewModel);
        birthdayView = new BirthdayView(getActivity());
        birthdayView.setViewModel(personalInformationViewModel);
        weightView = new CurrentWeightView(getActivity());
        weightView.setViewModel(personalInformationViewModel);
        weightFocusView = new WeightFocusView(getActivity());
        weightFocusView.setViewModel(personalInformationViewModel);
        genderView = new GenderView(getActivity());
        genderView.setViewModel(personalInformationViewModel);
        unitsView = new UnitSystemView(getActivity());
        unitsView.setViewModel(personalInformationViewModel);
    }

    @Override
    public void showBirthdayDialogView(Calendar birthday) {
        // Opens the birthday picker at the given date.
        birthdayView.showBirthdayPicker(birthday);
    }

    @Override
    public void showHeightPicker(int min, PreferredHeightWeightUnits units, boolean selectionListener) {
        // Forwards the minimum, units and the selection-listener flag unchanged.
        heightView.showHeightPicker(min, units, selectionListener);
    }

    @Override
    public void showWeightPicker(String min, WeightUnits units, String selected, WeightUnits currentUnits) {
        // Weight values stay strings all the way to the helper view.
        weightView.showWeightPicker(min, units, selected, currentUnits);
    }

    @Override
    public void showWeightFocusPicker(WeightLossMode value) {
        weightFocusView.showWeightFocusPicker(value);
    }

    @Override
    public void showGenderPicker(Gender gender) {
        genderView.showGenderPicker(gender);
    }

    @Override
    public void showNursingOptionPicker(NursingOption option) {
        // The nursing-option picker is also served by genderView; no separate view is used.
        genderView.showNursingOptionPicker(option);
    }

    @Override
    public void showUnitSelectionPicker(PreferredHeightWeightUnits units) {
        // The contract's unit-selection call maps to the helper's showUnitSystemPicker.
        unitsView.showUnitSystemPicker(units);
    }

    @Override
    public void goToAgeError() {
        // The age check maps to the ERROR_UNDERAGE screen, started from this fragment.
        ErrorActivity.start(this, ErrorActivity.ErrorType.ERROR_UNDERAGE);
    }

    @Override
    public void goToBmiError() {
        // The BMI check maps to the ERROR_UNDERWEIGHT screen.
        ErrorActivity.start(this, ErrorActivity.ErrorType.ERROR_UNDERWEIGHT);
    }
}
