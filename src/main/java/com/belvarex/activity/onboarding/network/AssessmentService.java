/*
 * Declares the Retrofit endpoints for fetching an assessment by name, version and locale path
 * segments and for posting a user's results, both returned as RxJava Singles.
 */
package com.belvarex.activity.onboarding.network;

import com.belvarex.activity.onboarding.model.AssessmentResponse;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Single;

public interface AssessmentService {

    @GET("assessments/name/{name}/version/{version}/locale/{locale}")
    Single<AssessmentResponse> getAssessment(@Path("name") String name, @Path("version") String version, @Path("locale") String locale);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, unlike the relative
     * GET path above.
     */
    @POST("/assessments/results/users/{userId}")
    Single<ResponseBody> updateAssessment(
            @Path("userId") String userId,
            @Body AssessmentResponse assessmentResult);
}
