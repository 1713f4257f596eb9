/*
 * Declares the Retrofit endpoints for reading and writing member notifications and for calculating
 * an initial activity goal. Every path starts with a slash, so it resolves from the host root.
 */
package com.belvarex.activity.onboarding.network;

import com.belvarex.activity.common.model.GoalNotification;
import com.belvarex.activity.common.model.GoalNotificationResponse;
import com.belvarex.activity.onboarding.model.ActivityGoalSuggestion;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;

public interface FitnessOnboardingService {

    /**
     * The key query parameter selects which notification's latest value is returned.
     */
    @GET("/api/v2/cmx/members/~/notifications/last")
    Single<GoalNotificationResponse> getLastNotification(@Query("key") String key);

    @POST("/api/v2/cmx/members/~/notifications")
    Single<GoalNotificationResponse> setNotification(@Body GoalNotification goalNotification);

    /**
     * The answer map is sent as the request body by the converter configured on the Retrofit
     * instance.
     */
    @POST("/api/v3/cmx/members/~/activityGoals/calculate-initial")
    Single<ActivityGoalSuggestion> calculateInitialActivityGoal(@Body HashMap<String, String> initialGoalSuggestionMap);
}
