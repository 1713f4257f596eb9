/*
 * Declares the Retrofit endpoints for assessment variants, answer submission, results and the
 * member profile, each returning an RxJava Single or Completable. The slug or variantId is
 * substituted into the path, and getVariants also always sends isActive=true. Some paths are
 * declared twice with different result types: the v2 variant URL decodes into either
 * VariantInformationResponse or ZpfVariantInformationResponse, and the v1 answers URL into either
 * VariantResultsResponse or ZpfVariantAllAnswersResponse.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.api

import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model.AssessmentProfileRequest
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.UserResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.AvailableUserVariantResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.VariantInformationResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.VariantResultsResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfVariantAllAnswersResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfVariantAnswerResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfVariantInformationResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AssessmentApi {

    @GET("/api/v1/assessments/{slug}/variants?isActive=true")
    fun getVariants(@Path("slug") slug: String): Single<List<AvailableUserVariantResponse>>

    @GET("/api/v2/assessments/~/variants/{variantId}")
    fun getVariantInformation(@Path("variantId") variantId: String): Single<VariantInformationResponse>

    /**
     * Because the result is wrapped in Response, a non-2xx status arrives as a normal emission
     * with its status code instead of an error, so callers must check the code themselves.
     */
    @GET("/api/v1/assessments/~/variants/{variantId}/results")
    fun getVariantResults(@Path("variantId") variantId: String): Single<Response<VariantResultsResponse>>

    @POST("/api/v1/assessments/~/variants/{variantId}/answers")
    fun postAllAnswers(@Path("variantId") variantId: String, @Body userResponses: List<UserResponse>): Single<VariantResultsResponse>

    /**
     * Same URL as getVariantInformation, only decoded into the ZPF model.
     */
    @GET("/api/v2/assessments/~/variants/{variantId}")
    fun getZpfVariantInformation(@Path("variantId") variantId: String): Single<ZpfVariantInformationResponse>

    /**
     * Same endpoint as postAllAnswers, decoded into the ZPF wrapper type.
     */
    @POST("/api/v1/assessments/~/variants/{variantId}/answers")
    fun postZpfMixAllAnswers(@Path("variantId") variantId: String, @Body userResponses: List<UserResponse>): Single<ZpfVariantAllAnswersResponse>

    /**
     * The results-only endpoint's body decodes straight into ZpfVariantAnswerResponse, with no
     * wrapper.
     */
    @POST("/api/v1/assessments/~/variants/{variantId}/results-only")
    fun postZpfMixAllAnswersResultOnly(@Path("variantId") variantId: String, @Body userResponses: List<UserResponse>): Single<ZpfVariantAnswerResponse>


    /**
     * As a Completable, any response body is ignored and only success or failure is reported.
     */
    @PUT("/api/v4/cmx/members/~/profile")
    fun updateAssessmentProfile(@Body assessmentRequest: AssessmentProfileRequest): Completable

}
