/*
 * Shows the welcome choices of logging in, signing up, activating a monthly pass and opening the
 * meeting finder. Each choice hands off to the hosting MainLoginActivity or to
 * ActivateMonthlyPassActivity. The activate option is visible only when the MEETING_ROOM_SIGNUP
 * feature is on and the region is the United States. Its visibility is recomputed on every resume
 * and whenever the header reports a region change.
 */
package com.belvarex.auth.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.auth.R;
import com.belvarex.auth.model.AuthFeature;
import com.belvarex.auth.ui.CommonHeaderManager;
import com.belvarex.auth.ui.activity.ActivateMonthlyPassActivity;
import com.belvarex.auth.ui.activity.MainLoginActivity;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.ui.fragment.BaseFragment;

/**
 * Expects its host to be a MainLoginActivity and casts getActivity() to that type for each action.
 */
public class WelcomeOptionsFragment extends BaseFragment {
    public static final String TAG = WelcomeOptionsFragment.class.getSimpleName();

    private TextView activateMonthlyPassView;
    private CommonHeaderManager commonHeaderManager;

    public static WelcomeOptionsFragment newInstance() {
        return new WelcomeOptionsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_options_layout, container, false);
        wireUpViews(view);
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        final MainLoginActivity activity = (MainLoginActivity) getActivity();

        activity.onFragmentResume(TAG);
        // Recomputed on each resume from the current region, so the view matches the region in
        // effect when the fragment returns.
        updateActivateMonthlyPass(activity, RegionUtil.getCurrentRegion());
    }

    private void wireUpViews(View view) {
        View loginView = view.findViewById(R.id.login_view);
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((MainLoginActivity) getActivity()).restartLogin();
            }
        });

        View signUpView = view.findViewById(R.id.sign_up_view);
        signUpView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((MainLoginActivity) getActivity()).openSignupPage();
            }
        });

        activateMonthlyPassView = (TextView) view.findViewById(R.id.activate_monthly_pass_view);
        activateMonthlyPassView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ActivateMonthlyPassActivity.startWith(getActivity(), null, null, false);
            }
        });

        View meetingFinderView = view.findViewById(R.id.meeting_finder_view);
        meetingFinderView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((MainLoginActivity) getActivity()).openMeetingFinder();
            }
        });

        // Held as final so the region listener below can reuse it; the header manager is what
        // reports region changes.
        final MainLoginActivity activity = (MainLoginActivity) getActivity();
        commonHeaderManager = new CommonHeaderManager(activity, activity.getFeatureManager(), view, false);
        commonHeaderManager.setOnRegionChangedListener(activity.getResLookup(), activity.getFeatureManager(),
                new CommonHeaderManager.OnRegionChangedListener() {
                    @Override public void onRegionChanged(Region newRegion) {
                        updateActivateMonthlyPass(activity, newRegion);
                    }
                });
    }

    private void updateActivateMonthlyPass(MainLoginActivity activity, Region region) {
        // Both conditions must hold. For example, with the feature on but a region other than the
        // United States, show becomes false and the view is set to GONE, so it takes no layout
        // space.
        boolean show = activity.getFeatureManager().isFeatureEnabled(AuthFeature.MEETING_ROOM_SIGNUP);
        show = show && (region == Region.UNITED_STATES);
        activateMonthlyPassView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override protected void trackPageName(AbstractAnalytics pageName) {
        // Do no tracking from here
    }
}
