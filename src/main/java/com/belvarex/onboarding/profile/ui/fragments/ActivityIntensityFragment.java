/*
 * Runs the activity step of profile onboarding, tracked as "onb:profile_step2". On creation it
 * injects its view model and binds it into the inflated layout. On view creation it attaches
 * itself as the model's view and builds an ActivityAssessmentView that shares the same model.
 * Every show*Picker call from the model is forwarded to that helper view.
 */
package com.belvarex.onboarding.profile.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.onboarding.R;
import com.belvarex.onboarding.databinding.FragmentActivityIntensityInformationBinding;
import com.belvarex.onboarding.di.ProfileComponent;
import com.belvarex.onboarding.profile.contracts.ActivityIntensityContract;
import com.belvarex.onboarding.profile.ui.views.ActivityAssessmentView;
import com.belvarex.onboarding.profile.viewmodel.ActivityIntensityViewModel;

import javax.inject.Inject;

public class ActivityIntensityFragment extends BaseFragment implements ActivityIntensityContract.View {

    @Inject
    ActivityIntensityViewModel activityIntensityViewModel;

    private ActivityAssessmentView activityAssessmentView;

    public static ActivityIntensityFragment newInstance() {
        return new ActivityIntensityFragment();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come before setViewModel below; otherwise the binding would receive a
        // null view model.
        ProfileComponent.Module.Companion.getComponent(requireContext()).inject(this);
        FragmentActivityIntensityInformationBinding binding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_activity_intensity_information, container, false);
        binding.setViewModel(activityIntensityViewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picker methods use activityAssessmentView, which exists only after
        // createAssessmentView returns, so they depend on this method having finished.
        activityIntensityViewModel.attachView(this);
        createAssessmentView();
    }

    private void createAssessmentView() {
        // Built from the host activity and not added to the inflated layout here. It acts only as
        // the picker presenter.
        activityAssessmentView = new ActivityAssessmentView(getActivity());
        activityAssessmentView.setViewModel(activityIntensityViewModel);

    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        // Reports this screen to analytics under the step-2 page name.
        analytics.trackPageName("onb:profile_step2");
    }

    @Override
    public void showActiveDayPicker(int min, int max, int selected) {
        // Passes the model's range and preselected value to the helper view unchanged.
        activityAssessmentView.showActiveDayPicker(min, max, selected);
    }

    @Override
    public void showLengthOfActivityPicker(int min, int max, int selected) {
        activityAssessmentView.showLengthOfActivityPicker(min, max, selected);
    }

    @Override
    public void showIntensityOfActivityPicker(int min) {
        // Only a minimum is passed for intensity; no range or selection.
        activityAssessmentView.showIntensityOfActivityPicker(min);
    }
}
