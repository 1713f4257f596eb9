/*
 * Decides whether the FitPoints goal intro still needs to be shown, and offers the entry into goal
 * setup. After injection in onCreate, creating the view sets the show-card preference and keeps
 * the view hidden. onActivityCreated then asks the server whether the intro was seen. Any
 * successful response marks the local preference and hands control to the host. An error instead
 * reveals the view, whose button records the notification on the server and locally before
 * starting OnboardingActivity. The static checkNeedToSeeFitPointsGoal lets callers decide without
 * creating the fragment.
 */
package com.belvarex.activity.onboarding.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belvarex.activity.R;
import com.belvarex.activity.common.ActivitySingleton;
import com.belvarex.activity.common.helper.TimeFormatHelper;
import com.belvarex.activity.common.model.GoalNotification;
import com.belvarex.activity.common.model.GoalNotificationResponse;
import com.belvarex.activity.onboarding.FitPointsActions;
import com.belvarex.activity.onboarding.activity.OnboardingActivity;
import com.belvarex.activity.onboarding.network.FitnessOnboardingClient;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import rx.SingleSubscriber;

import timber.log.Timber;

public class FitPointsGoalOnboardingFragment extends BaseFragment {

    private View rootView;
    private FitPointsActions fitPointsActions;

    @Inject
    FitnessOnboardingClient fitnessOnboardingClient;

    @Inject
    UserPreferencesManager userPreferencesManager;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FitPointsActions) {
            fitPointsActions = (FitPointsActions)context;
        } else {
            Timber.e("Must implement FitPointsActions");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here because onCreateView already writes through
        // userPreferencesManager.
        ActivitySingleton.getComponent(requireContext()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_explanation, container, false);
        rootView.setVisibility(View.GONE);
        // The server notification is sent without waiting for a result, so the local preference is
        // written and OnboardingActivity starts even if that request later fails.
        rootView.findViewById(R.id.set_my_goal).setOnClickListener(view -> {
            setHasSeenFitPointsGoal();
            setHasSeenFitPointsGoalPref();
            OnboardingActivity.startWith(requireActivity());
        });
        // Runs on every view creation, so the show-card preference is set to true even when the
        // server then reports the intro as seen.
        setHasToShowFitPointsCard();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getHasSeenFitPointsGoal();
    }

    public static boolean checkNeedToSeeFitPointsGoal(Context context) {
        Calendar cal = Calendar.getInstance();
        // set leaves the seconds and milliseconds from the current time in place; only the date
        // survives the conversion to LocalDate below.
        cal.set(2017, 8, 20, 0, 0);

        // The user lookup happens only when the local preference is absent, because &&
        // short-circuits.
        return !hasSeenFitPointsGoalPref(context) && hasEnrolledAfter(new LocalDate(cal.getTime()), context);
    }

    private void getHasSeenFitPointsGoal() {
        UIUtil.showLoadingFragment(getActivity());

        SingleSubscriber<GoalNotificationResponse> getListener = new SingleSubscriber<GoalNotificationResponse>() {
            @Override
            public void onSuccess(GoalNotificationResponse value) {
                // The response body is never read, so any successful reply counts as seen.
                setHasSeenFitPointsGoalPref();
                hideLoading();
                fitPointsActions.onSeenFitPoints();
            }

            @Override
            public void onError(Throwable error) {
                Timber.e(error, "Error getting getHasSeenFitPointsGoal");
                // Showing the view is the only way to reach the set-my-goal button; the loading
                // indicator is dismissed at once here, not after a delay.
                rootView.setVisibility(View.VISIBLE);
                UIUtil.dismissLoadingFragment(getActivity());
            }
        };
        fitnessOnboardingClient.getHasSeenFitPoints(getListener);
    }

    private void setHasSeenFitPointsGoal() {
        SingleSubscriber<GoalNotificationResponse> setListener = new SingleSubscriber<GoalNotificationResponse>() {
            @Override
            public void onSuccess(GoalNotificationResponse value) {
            }

            @Override
            public void onError(Throwable error) {
                Timber.e(error, "Error setting setHasSeenFitPointsGoal");
            }
        };

        TimeFormatHelper timeFormatHelper = new TimeFormatHelper(getContext());
        GoalNotification rapidResultNotification = new GoalNotification(
                GoalNotification.NotificationKey.HAS_SEEN_FITPOINTS_ASSESSMENT,
                timeFormatHelper.getNoPunctuationDayString(new Date()));
        fitnessOnboardingClient.setNotification(rapidResultNotification, setListener);
    }

    private void hideLoading() {
        FragmentActivity activity = getActivity();
        Handler handler = new Handler();
        // The activity is captured before posting, so the dismissal still targets it after 100 ms;
        // new Handler() uses the calling thread's Looper.
        handler.postDelayed(() -> UIUtil.dismissLoadingFragment(activity), 100);
    }

    private static boolean hasEnrolledAfter(LocalDate required, Context context) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        // getUserBlocking blocks the calling thread until the user is available.
        User user = app.getAppComponent().userManager().getUserBlocking();
        if (user != null) {
            LocalDate enrollmentDate = user.getEnrollmentDate();
            // isAfter is strict, so an enrollment on the cutoff date itself returns false, and a
            // missing enrollment date also returns false.
            return enrollmentDate != null && enrollmentDate.isAfter(required);
        }
        // A null user is treated as enrolled after the cutoff.
        return true;
    }
    private void setHasToShowFitPointsCard() {
        userPreferencesManager.putBoolean("ACTIVITY_SHOW_FIT_POINTS_CARD", true);
    }

    private static boolean hasSeenFitPointsGoalPref(Context context) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        UserPreferencesManager preferencesManager = app.getAppComponent().userPreferencesManager();
        // Only the key's presence is checked, not its value, so any stored boolean counts as seen.
        return preferencesManager.contains(getHasSeenFitPointsKey());
    }

    private void setHasSeenFitPointsGoalPref() {
        // Writes the same key the static check reads, so checkNeedToSeeFitPointsGoal returns false
        // from then on.
        userPreferencesManager.putBoolean(getHasSeenFitPointsKey(), true);
    }

    private static String getHasSeenFitPointsKey() {
        return "HAS_SEEN_FIT_POINTS_GOAL";
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {

    }
}
