/*
 * Host fragment for the "My Day" tab that swaps one child fragment in and out of a single
 * container. When its view is created, it shows either the FitPoints goal onboarding screen or the
 * dashboard, depending on a check against the activity. Other code can later switch the container
 * to the default dashboard or to the FitPoints explanation screen. Every switch replaces whatever
 * child is already in the container. The user-visible hint is forwarded to the child currently
 * shown.
 */
package com.belvarex.activity.dashboard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belvarex.activity.R;
import com.belvarex.activity.onboarding.fragment.FitPointsExplanationFragment;
import com.belvarex.activity.onboarding.fragment.FitPointsGoalOnboardingFragment;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.util.ContextUtil;

public class MyDayActivityFragment extends BaseFragment {

    public MyDayActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_my_day, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first child is chosen only once the view exists, because the container it replaces
        // into is inside the inflated layout.
        switchFragment(getMyDayChildFragment());
    }

    private BaseFragment getMyDayChildFragment() {
        // The onboarding check gets the hosting activity, which may be null if the fragment is
        // detached.
        return FitPointsGoalOnboardingFragment.checkNeedToSeeFitPointsGoal(getActivity()) ? new FitPointsGoalOnboardingFragment() : new DashboardFragment();
    }

    public void switchDefaultActivityDashboardFragment() {
        switchFragment(new DashboardFragment());
    }

    public void switchActivityFitPointsGoalOnboardingFragment(Bundle bundle) {
        // The bundle is handed unchanged to the explanation screen's factory.
        switchFragment(FitPointsExplanationFragment.newInstance(bundle));
    }

    /**
     * Every switch is skipped silently when the context is not valid, so the container keeps its
     * previous child. commitAllowingStateLoss lets a switch run even after the state is saved, but
     * that switch may be lost if the fragment is later restored.
     */
    private void switchFragment(Fragment fragmentToSwitch) {
        if (ContextUtil.isContextValid(getContext())) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.activity_my_day_container, fragmentToSwitch)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Left empty, so this page reports no page name to analytics.
     */
    @Override
    protected void trackPageName(AbstractAnalytics tracker) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The child fragment manager is only queried while this fragment is added; before that,
        // the hint is only recorded on this fragment.
        if(isAdded()) {
            // The hint goes to the child currently shown in the container.
            Fragment child = getChildFragmentManager().findFragmentById(R.id.activity_my_day_container);
            if (child != null) {
                child.setUserVisibleHint(isVisibleToUser);
            }
        }
    }
}
