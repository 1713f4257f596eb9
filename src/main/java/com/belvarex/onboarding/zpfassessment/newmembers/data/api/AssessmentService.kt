/*
 * Wraps AssessmentApi for callers. Most methods pass straight through, but a few reshape the
 * reply. getVariantResults turns any status other than HttpStatusCode.Success into an empty
 * VariantResultsResponse rather than an error. postAllAnswers and postAllZpfAnswers keep only the
 * result field, so both ZPF posting methods hand back ZpfVariantAnswerResponse even though they
 * call different endpoints.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.api

import com.belvarex.http.HttpStatusCode
import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model.AssessmentProfileRequest
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.UserResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.AvailableUserVariantResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.VariantInformationResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.VariantResultsResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfVariantAnswerResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfVariantInformationResponse
import io.reactivex.Single

class AssessmentService(private val assessmentApi: AssessmentApi) {

    fun getVariants(slug: String): Single<List<AvailableUserVariantResponse>> {
        return assessmentApi.getVariants(slug)
    }

    fun getVariantInformation(id: String): Single<VariantInformationResponse> {
        return assessmentApi.getVariantInformation(id)
    }

    fun getZpfVariantInformation(id: String): Single<ZpfVariantInformationResponse> {
        return assessmentApi.getZpfVariantInformation(id)
    }


    fun getVariantResults(id: String): Single<VariantResultsResponse> {
        return assessmentApi.getVariantResults(id)
                .flatMap {
                    // Only the exact Success code passes the body through; a 404, for example,
                    // yields a default-constructed VariantResultsResponse. Network or parse
                    // failures still reach the subscriber as errors.
                    if (it.code() == HttpStatusCode.Success.code) {
                        Single.just(it.body())
                    } else {
                        Single.just(VariantResultsResponse())
                    }
            }
    }

    /**
     * The caller receives only the result field, as a String, and the rest of
     * VariantResultsResponse is dropped.
     */
    fun postAllAnswers(variantId: String, userResponse: List<UserResponse>): Single<String> {
        return assessmentApi.postAllAnswers(variantId, userResponse).map { it.result }
    }

    fun postAllZpfAnswers(variantId: String, userResponse: List<UserResponse>)
            : Single<ZpfVariantAnswerResponse> {
        // Unwraps the result field.
        return assessmentApi.postZpfMixAllAnswers(variantId, userResponse).map { it.result }
    }

    /**
     * No mapping is needed here, because the results-only endpoint already returns the unwrapped
     * type.
     */
    fun postAllZpfAnswersResultOnly(variantId: String, userResponse: List<UserResponse>)
            : Single<ZpfVariantAnswerResponse> {
        return assessmentApi.postZpfMixAllAnswersResultOnly(variantId, userResponse)
    }

    /**
     * The return type is inferred as Completable from the API method.
     */
    fun updateAssessmentProfile(request: AssessmentProfileRequest) = assessmentApi.updateAssessmentProfile(request)

}
