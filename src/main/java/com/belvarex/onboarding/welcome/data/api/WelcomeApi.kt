/*
 * A Retrofit interface with one GET call that returns an RxJava Single of all assessment
 * completion statuses.
 */
package com.belvarex.onboarding.welcome.data.api

import com.belvarex.onboarding.welcome.data.models.responses.AssessmentStatusResponse
import io.reactivex.Single
import retrofit2.http.GET

public interface WelcomeApi {

    @GET("/api/v1/assessments/all-statuses")
    public fun getAssessmentCompletionStatuses(): Single<AssessmentStatusResponse>

}
