/*
 * Retrofit definitions for a member's activity goals: one GET suggests an initial goal from three
 * survey answers, and one POST saves a weekly goal.
 */
package com.belvarex.onboarding.assessment.fitness.api;

import com.belvarex.onboarding.assessment.fitness.model.ActivityGoal;
import com.belvarex.onboarding.assessment.fitness.model.ActivityIntensity;
import com.belvarex.onboarding.assessment.fitness.model.WeeklyActivityGoal;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CmxActivityService {

    /**
     * The three answers go out as query parameters q1 to q3, and Retrofit writes the intensity as
     * text, which ActivityIntensity's toString makes lowercase, such as "med".
     */
    @GET("/api/v2/cmx/members/~/activityGoals/suggestion/initial")
    Observable<ActivityGoal> calculateInitialActivityGoal(@Query("q1") int daysPerWeek, @Query("q2") int minutesPerDay, @Query("q3") ActivityIntensity intensity);

    @POST("/api/v3/cmx/members/~/activityGoals")
    Observable<ResponseBody> saveWeeklyActivityGoal(@Body WeeklyActivityGoal weeklyActivityGoal);
}
