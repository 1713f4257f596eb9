/*
 * Implements the ZPF assessment contract as thin wrappers over AssessmentService and holds no
 * state of its own. Variant lookup matches on locale. Assessment loading reshapes a single
 * variant-information response into a pair of questions and rules. The profile update and both
 * answer submissions pass straight through to the matching service calls.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.repository

import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model.AssessmentProfileRequest
import com.belvarex.onboarding.zpfassessment.newmembers.data.api.AssessmentService
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Question
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.UserResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfVariantRule
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfVariantAnswerResponse
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.Pair

class ZpfAssessmentRepositoryNetworkImpl(private val assessmentService: AssessmentService) : ZpfAssessmentRepository {

    override fun fetchVariantId(locale: String, slug: String): Single<String> {
        return assessmentService.getVariants(slug).map {
            // The locale comparison is exact, and the first match in the service's order is used.
            it.firstOrNull { it.locale == locale }?.id
        }
    }

    override fun fetchAssessmentInfo(variantId: String): Single<Pair<List<Question>, List<ZpfVariantRule>>> {
        return assessmentService.getZpfVariantInformation(variantId)
                .flatMap {
                    // Resetting selectedAnswers to null drops any selection state the server sent, so
                    // every question starts unanswered.
                    var listOfQuestions = it.questions.map { question ->
                        question.copy(selectedAnswers = null)
                    }
                    // orEmpty turns absent rules into an empty list, so consumers always receive a
                    // non-null rules list, even when the response carries none. Wrapping the
                    // result in Single.just makes this flatMap behave like a plain map.
                    return@flatMap Single.just(Pair(listOfQuestions, it.rules.orEmpty()))
                }
    }

    override fun updateAssessmentProfile(request: AssessmentProfileRequest): Completable {
        return assessmentService.updateAssessmentProfile(request)
    }

    override fun postAllAnswers(variantId: String, userResponses: List<UserResponse>): Single<ZpfVariantAnswerResponse> {
        return assessmentService.postAllZpfAnswers(variantId, userResponses)
    }

    /**
     * Takes the same inputs and returns the same response type as postAllAnswers, but calls the
     * service's separate result-only submission instead.
     */
    override fun postAllAnswersResultOnly(variantId: String, userResponses: List<UserResponse>): Single<ZpfVariantAnswerResponse> {
        return assessmentService.postAllZpfAnswersResultOnly(variantId, userResponses)
    }
}
