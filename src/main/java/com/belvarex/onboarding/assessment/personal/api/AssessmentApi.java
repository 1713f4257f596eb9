/*
 * Retrofit endpoints that fetch an assessment definition by name, version and locale, fetch a
 * given user's stored result for it, and post a result for a user.
 */
package com.belvarex.onboarding.assessment.personal.api;

import com.belvarex.onboarding.assessment.personal.model.Assessment;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Use Assessment services.
 */
public interface AssessmentApi {

    @GET("/assessments/name/{name}/version/{version}/locale/{locale}")
    Observable<Assessment> getSingleAssessment(@Path("name") String name, @Path("version") String version,
                                               @Path("locale") String locale);

    /**
     * uuid selects the user whose result is read; AssessmentService fills it from the signed-in
     * user.
     */
    @GET("/assessments/results/users/{uuid}/name/{name}/version/{version}/locale/{locale}")
    Observable<Assessment> getSingleAssessmentResultForUser(@Path("uuid") String uuid, @Path("name") String name, @Path("version") String version,
                                                            @Path("locale") String locale);

    @POST("/assessments/results/users/{uuid}")
    Observable<ResponseBody> postAssessmentResult(@Path("uuid") String uuid, @Body Assessment assessment);
}
