/*
 * Declares the assessment, user-program and weekly activity-goal HTTP endpoints for Retrofit, each
 * returning an RxJava Observable that sends its request when subscribed. AssessmentService builds
 * two instances of this interface against different hosts and calls each group of methods through
 * only one of them.
 */
package com.belvarex.assessment.api;

import com.belvarex.assessment.model.assessment.ActivityGoal;
import com.belvarex.assessment.model.assessment.ActivityGoalRequest;
import com.belvarex.assessment.model.assessment.Assessment;
import com.belvarex.assessment.model.assessment.UserProgram;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface AssessmentApi {

  //  -------------------- Onboarding Apis -------------------------

  @GET("/assessments/name/{name}/version/{version}/locale/{locale}")
  Observable<Assessment> getSingleAssessment(@Path("name") String name, @Path("version") String version, @Path("locale") String locale);

  @GET("/assessments/results/users/UUID/name/{name}/version/{version}/locale/{locale}")
  Observable<Assessment> getSingleAssessmentResultForUser(@Path("name") String name, @Path("version") String version, @Path("locale") String locale);

  @POST("/assessments/results/users/UUID")
  Observable<ResponseBody> postAssessmentResult(@Body Assessment singleAssessment);

  @GET("/user-program/UUID/{date}")
  Observable<UserProgram> getUserProgram(@Path("date") String date);

  // ------------------------- activity point weekly goal service ----------------------

  @POST("/api/v1/cmx/members/~/suggestActivityGoal")
  Observable<ActivityGoal> calculateActivityPointsWeeklyGoal(@Body ActivityGoalRequest activityGoalRequest);

  /**
   * Sends the goal object as the request body and gives the caller the raw response body.
   */
  @POST("/api/v1/cmx/members/~/activityGoals")
  Observable<ResponseBody> saveActivityPointsWeeklyGoal(@Body ActivityGoal fitPointsOnlyActivityGoal);

}
