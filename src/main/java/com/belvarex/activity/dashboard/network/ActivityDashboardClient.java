/*
 * Network client for the activity dashboard. It turns two service calls, weekly metrics and
 * exercise removal, into Singles and hands each one with the caller's subscriber to initSingle
 * from BaseActivityClient. The results come back to the caller through the subscriber, not as
 * return values.
 */
package com.belvarex.activity.dashboard.network;

import com.belvarex.activity.common.model.Exercise;
import com.belvarex.activity.common.network.BaseActivityClient;
import com.belvarex.activity.dashboard.model.ActivityMetrics;

import rx.SingleSubscriber;

public class ActivityDashboardClient extends BaseActivityClient {

    private ActivityDashboardService activityDashboardService;

    public ActivityDashboardClient(ActivityDashboardService activityDashboardService) {
        this.activityDashboardService = activityDashboardService;
    }

    /**
     * The calories-consumed value is passed through as a string, unchanged, to the service
     * request.
     */
    public void getWeeklyActivityMetrics(String caloriesConsumed, SingleSubscriber<ActivityMetrics> subscriber) {
        initSingle(activityDashboardService.getWeeklyActivityMetrics(caloriesConsumed), subscriber);
    }

    /**
     * The delete is sent as the service's removeExercise call with both the id and the status.
     */
    public void deleteActivity(String id, String status, SingleSubscriber<Exercise> subscriber) {
        initSingle(activityDashboardService.removeExercise(id, status), subscriber);
    }
}
