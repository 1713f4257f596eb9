/*
 * Wraps the settings, weekly goal and device calls of ActivitySettingsService so callers pass a
 * SingleSubscriber instead of handling Singles. Each method gets a Single from the service and
 * hands it, with the callback, to initSingle inherited from BaseActivityClient. The only state is
 * the service given at construction.
 */
package com.belvarex.activity.settings.network;

import com.belvarex.activity.common.model.ActivityDevice;
import com.belvarex.activity.common.network.BaseActivityClient;
import com.belvarex.activity.onboarding.model.ActivityGoal;
import com.belvarex.activity.settings.model.ActivitySettings;

import java.util.List;

import rx.SingleSubscriber;

public class ActivitySettingsClient extends BaseActivityClient {
    private ActivitySettingsService activitySettingsService;

    public ActivitySettingsClient(ActivitySettingsService activitySettingsService) {
        this.activitySettingsService = activitySettingsService;
    }

    public void getActivitySettings(SingleSubscriber<ActivitySettings> callback) {
        initSingle(activitySettingsService.getActivitySettings(), callback);
    }

    public void getAdditionalSettings(SingleSubscriber<ActivitySettings> callback) {
        initSingle(activitySettingsService.getAdditionalSettings(), callback);
    }

    public void setAdditionalSettings(ActivitySettings activitySettings, SingleSubscriber<ActivitySettings> callback) {
        initSingle(activitySettingsService.setAdditionalSettings(activitySettings), callback);
    }

    /**
     * Only showGoal is set on a fresh ActivitySettings before it is sent, so the body carries no
     * other field the caller chose. The reply is typed as a plain String, not as settings.
     */
    public void setActivitySettings(Boolean showGoal, SingleSubscriber<String> callback) {
        ActivitySettings activitySettings = new ActivitySettings();
        activitySettings.setShowGoal(showGoal);

        initSingle(activitySettingsService.setActivitySettings(activitySettings), callback);
    }

    public void getWeeklyActivityGoals(SingleSubscriber<List<ActivityGoal>> callback) {
        initSingle(activitySettingsService.getWeeklyActivityGoals(), callback);
    }

    /**
     * The amount is wrapped in a new ActivityGoal, which the service posts. The goal returned by
     * the server, not the argument, reaches the callback.
     */
    public void setWeeklyActivityGoal(Number amount, SingleSubscriber<ActivityGoal> callback) {
        initSingle(activitySettingsService.setWeeklyActivityGoal(new ActivityGoal(amount)), callback);
    }

    public void getActivityDevice(SingleSubscriber<ActivityDevice> callback) {
        initSingle(activitySettingsService.getActivityDevice(), callback);
    }

    /**
     * The date string goes out as a query parameter unchanged; no format is checked here.
     */
    public void syncBelnovelDevice(String date, SingleSubscriber<String> callback) {
        initSingle(activitySettingsService.syncBelnovelDevice(date), callback);
    }
}
