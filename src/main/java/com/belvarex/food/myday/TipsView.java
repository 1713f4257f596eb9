/*
 * Shows or hides a tips banner on the My Day screen; tapping it logs an analytics action and opens
 * the tips page in a web view without header or footer. The user and feature manager are captured
 * once in the constructor, so updateUi works from the user the fragment had at that moment.
 */
package com.belvarex.food.myday;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.auth.model.user.User;
import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodAnalytics;
import com.belvarex.food.app.FoodFeature;
import com.belvarex.foundation.localization.ResLookup;
import com.belvarex.foundation.ui.activity.CustomWebViewActivity;
import com.belvarex.foundation.util.StringUtil;

import javax.inject.Inject;

public class TipsView {
    @Inject FoodAnalytics foodAnalytics;

    private DailyTrackerFragment fragment;
    private AuthFeatureManager authFeatureManager;
    private boolean forceDisplay = false;
    private User user;
    private LinearLayout tipsView;

    public TipsView(View v, DailyTrackerFragment fragment) {
        this.fragment = fragment;
        tipsView = (LinearLayout) v.findViewById(R.id.tipsView);
        user = fragment.getUser();
        authFeatureManager = new AuthFeatureManager();
        // Fills foodAnalytics; a click handled before this ran would find the field still null.
        FoodSingleton.getComponent().inject(this);
    }

    public void updateUi() {
        if (displayTips()) {
            // Without a user the greeting keeps its layout text, since the name cannot be
            // formatted in.
            if (user != null) {
                Activity activity = fragment.getActivity();
                String str = activity.getString(R.string.hey_firstname, user.getFirstName());
                TextView heyFirstname = (TextView) tipsView.findViewById(R.id.heyFirstname);
                heyFirstname.setText(str);
            }
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackViewTipsAction();
                    // The URL is looked up again at click time from localized resources.
                    String tipsUrl = getTipsUrl();
                    CustomWebViewActivity.startWithNoHeaderAndFooter(
                            fragment.getActivity(), R.string.tips_title, tipsUrl, true, "food:onboarding_start_here");
                }
            });
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    public void trackViewTipsAction() {
        foodAnalytics.trackAction("food:onboarding_start_here:read", null);
    }

    private String getTipsUrl() {
        Activity activity = fragment.getActivity();
        ResLookup resLookup = new ResLookup();
        Resources res = resLookup.getResources(activity);
        return res.getString(R.string.tips_url);
    }

    private boolean displayTips() {
        // && binds tighter than ||, so forceDisplay alone shows the banner; otherwise every check
        // must pass: feature enabled, non-empty tips URL, a user with a registration date, and
        // isActiveMemberFor(22) returning false.
        return forceDisplay ||
                authFeatureManager.isFeatureEnabled(FoodFeature.DISPLAY_TIPS) &&
                        !StringUtil.isEmpty(getTipsUrl()) &&
                        user != null &&
                        !StringUtil.isEmpty(user.getRegistrationDateString())
                        && !user.isActiveMemberFor(22);
    }
}
