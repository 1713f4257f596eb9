/*
 * Retrofit interface declaring the HTTP endpoints behind ActivitySettingsClient; each method
 * returns an RxJava Single for one request. Every path holds a literal "~" segment after members
 * that no parameter fills.
 */
package com.belvarex.activity.settings.network;

import com.belvarex.activity.common.model.ActivityDevice;
import com.belvarex.activity.onboarding.model.ActivityGoal;
import com.belvarex.activity.settings.model.ActivitySettings;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Single;

public interface ActivitySettingsService {

    @GET("/api/v1/cmx/members/~/settings/activity")
    Single<ActivitySettings> getActivitySettings();

    /**
     * getAdditionalSettings and getActivityDevice both call this same v2 member path, so one
     * response body is parsed as ActivitySettings here and as ActivityDevice there.
     */
    @GET("/api/v2/cmx/members/~")
    Single<ActivitySettings> getAdditionalSettings();

    @PUT("/api/v2/cmx/members/~")
    Single<ActivitySettings> setAdditionalSettings(@Body ActivitySettings settings);

    @PUT("/api/v1/cmx/members/~/settings/activity")
    Single<String> setActivitySettings(@Body ActivitySettings settings);

    @GET("/api/v1/cmx/members/~/activityGoals")
    Single<List<ActivityGoal>> getWeeklyActivityGoals();

    @POST("/api/v1/cmx/members/~/activityGoals")
    Single<ActivityGoal> setWeeklyActivityGoal(@Body ActivityGoal weeklyActivityGoal);

    @GET("/api/v2/cmx/members/~")
    Single<ActivityDevice> getActivityDevice();

    @GET("/api/v1/cmx/members/~/belnovelRefresh")
    Single<String> syncBelnovelDevice(@Query("date") String date);
}
