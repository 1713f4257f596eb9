/*
 * Declares Retrofit endpoints for activity data: devices, favorites, settings, fit points,
 * exercises, custom activities, goals, metrics, suggestions and notifications. Each method returns
 * an RxJava Observable that makes its HTTP call on subscription and emits the converted response
 * body. Paths mix v1 and v2 routes and all use the literal "~" segment as written. The interface
 * holds no state; a Retrofit instance supplies the implementation, so endpoints can be called in
 * any order.
 */
package com.belvarex.activity.service;

import com.belvarex.activity.model.ActivityDevice;
import com.belvarex.activity.model.ActivityFavorite;
import com.belvarex.activity.model.ActivityGoal;
import com.belvarex.activity.model.ActivityGoalSuggestion;
import com.belvarex.activity.model.ActivityMetrics;
import com.belvarex.activity.model.ActivitySettings;
import com.belvarex.activity.model.ActivityType;
import com.belvarex.activity.model.CustomActivity;
import com.belvarex.activity.model.Exercise;
import com.belvarex.activity.model.FitPoints;
import com.belvarex.activity.model.GoalNotification;
import com.belvarex.activity.model.GoalNotificationResponse;
import com.belvarex.activity.model.SuggestionAcknowledgement;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CmxActivityService {

    @GET("/api/v1/cmx/members/~")
    Observable<ActivityDevice> getActivityDevice();

    @POST("/api/v1/cmx/members/~/activities/favorites/")
    Observable<ActivityFavorite> addActivityToFavorites(@Body ActivityFavorite activityFavorite);

    /**
     * The eid argument is put into the {eid} path segment, which Retrofit URL-encodes by default.
     */
    @DELETE("/api/v1/cmx/members/~/activities/favorites/{eid}")
    Observable<ActivityFavorite> removeActivityFromFavorites(@Path("eid") String eid);

    @GET("/api/v1/cmx/members/~/settings/activity")
    Observable<ActivitySettings> getActivitySettings();

    /**
     * The settings object is sent as the PUT body, and the reply is emitted as a plain String
     * rather than a settings model.
     */
    @PUT("/api/v1/cmx/members/~/settings/activity")
    Observable<String> setActivitySettings(@Body ActivitySettings ActivitySettings);

    @GET("/api/v1/cmx/members/~/activities/favorites/{eid}")
    Observable<ActivityFavorite> getFavoriteActivityType(@Path("eid") String eid);

    /**
     * The orderBy=name query is fixed in the relative URL, so this call always requests
     * name-sorted favorites and takes no query arguments.
     */
    @GET("/api/v2/cmx/members/~/activities/favorites/?orderBy=name")
    Observable<List<ActivityFavorite>> getAllFavoriteActivities();

    /**
     * Each argument becomes one query parameter, and Retrofit leaves out any parameter whose value
     * is null; a duration of 30 becomes "duration=30".
     */
    @GET("/api/v1/cmx/members/~/fitPoints/")
    Observable<FitPoints> calculateFitPoints(@Query("duration") Number mins,
            @Query("intensity") String intensity, @Query("mode") String mode,
            @Query("date") String date);

    /**
     * Same fit-points route with a "/steps" suffix, sending a step count in place of duration and
     * intensity.
     */
    @GET("/api/v1/cmx/members/~/fitPoints/steps")
    Observable<FitPoints> calculateFitPointsForSteps(@Query("steps") Number steps,
            @Query("date") String date, @Query("mode") String mode);

    @POST("/api/v1/cmx/members/~/exercises")
    Observable<Exercise> addExercise(@Body Exercise exercise);

    /**
     * The id fills the path, the date goes in the query string and the exercise goes in the body,
     * so one call carries all three.
     */
    @PUT("/api/v1/cmx/members/~/exercises/{exerciseId}")
    Observable<Exercise> updateExercise(@Path("exerciseId") String exerciseId,
            @Query("date") String Date, @Body Exercise exercise);

    /**
     * Deletion also sends the date as a query parameter alongside the exercise id.
     */
    @DELETE("/api/v1/cmx/members/~/exercises/{exerciseId}")
    Observable<Exercise> removeExercise(@Path("exerciseId") String exerciseId,
            @Query("date") String Date);

    @GET("/api/v1/cmx/members/~/belnovelRefresh")
    Observable<String> syncBelnovelDevice(@Query("date") String date);

    @GET("/api/v2/cmx/members/~/activities/custom")
    Observable<List<CustomActivity>> getCustomActivities();

    @POST("/api/v2/cmx/members/~/activities/custom")
    Observable<CustomActivity> createCustomActivity(@Body CustomActivity activity);

    @PUT("/api/v2/cmx/members/~/activities/custom/{id}")
    Observable<CustomActivity> updateCustomActivity(@Path("id") String id,
            @Body CustomActivity activity);

    @DELETE("/api/v2/cmx/members/~/activities/custom/{id}")
    Observable<CustomActivity> removeCustomActivity(@Path("id") String id);

    /**
     * The limit is a Number, so an Integer 4 is sent as "limit=4"; the sliceStart argument is sent
     * under the name "dayStart".
     */
    @GET("/api/v1/cmx/members/~/activityGoals/")
    Observable<List<ActivityGoal>> getWeeklyActivityGoals(@Query("orderBy") String sort,
            @Query("limit") Number limit, @Query("dayStart") String sliceStart);

    @POST("/api/v1/cmx/members/~/activityGoals/")
    Observable<ActivityGoal> newActivityGoal(@Body ActivityGoal activityGoal);

    @GET("/api/v2/cmx/activities/popular/")
    Observable<List<ActivityType>> getPopularActivities(@Query("locale") String locale);

    /**
     * Looks up one activity type by its code for the given locale, both passed as query
     * parameters.
     */
    @GET("/api/v2/cmx/members/~/activities/")
    Observable<ActivityType> getSpecificActivityType(@Query("locale") String locale,
            @Query("code") String activityCode);

    @GET("/api/v2/cmx/members/~/activityMetrics")
    Observable<ActivityMetrics> getWeeklyActivityMetrics(@Query("timestamp") String timestamp);

    /**
     * Posts an acknowledgement for the suggestion served by the matching "suggestion/next" GET
     * below.
     */
    @POST("/api/v2/cmx/members/~/activityGoals/suggestion/next/acknowledge")
    Observable<SuggestionAcknowledgement> createAcknowledgementOfSuggestion(
            @Body SuggestionAcknowledgement suggestionAcknowledgement);

    @POST("/api/v2/cmx/members/~/notifications")
    Observable<GoalNotificationResponse> setNotification(
            @Body GoalNotification goalNotificationResponse);

    @GET("/api/v2/cmx/members/~/activityGoals/suggestion/next")
    Observable<ActivityGoalSuggestion> getActivityGoalSuggestion(@Query("date") String suggestionAsOf);
}
