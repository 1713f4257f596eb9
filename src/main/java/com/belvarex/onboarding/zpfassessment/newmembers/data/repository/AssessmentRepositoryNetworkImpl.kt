/*
 * Fulfils the assessment contract entirely through AssessmentService, keeping no cached or local
 * state. Variant lookup filters the service's variant list by locale. Question loading issues two
 * requests for the same variant and merges their responses into one list. Answer posting is a
 * direct pass-through.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.repository

import com.belvarex.onboarding.zpfassessment.newmembers.data.api.AssessmentService
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.UserResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfSwitchingQuestion
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.VariantInformationResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.VariantResultsResponse
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class AssessmentRepositoryNetworkImpl(private val assessmentService: AssessmentService) : AssessmentRepository {

    override fun fetchVariantId(locale: String, slug: String): Single<String> {
        return assessmentService.getVariants(slug).map {
            // The locale comparison is exact, and firstOrNull takes the earliest variant in the
            // service's order, so if a locale appears twice the first entry wins.
            it.firstOrNull { it.locale == locale }?.id
        }
    }

    override fun fetchQuestions(variantId: String): Single<List<ZpfSwitchingQuestion>> {
        // zipWith subscribes to both requests and combines them only after each has succeeded, so
        // an error from either request fails the whole Single.
        return assessmentService.getVariantInformation(variantId)
                .zipWith(assessmentService.getVariantResults(variantId),
                        BiFunction<VariantInformationResponse, VariantResultsResponse, List<ZpfSwitchingQuestion>> { template, results ->
                            return@BiFunction template.questions.map { question ->
                                val result = results.answers.firstOrNull { res -> res.questionId == question.id }
                                // Results are matched to questions by question id, and only the
                                // first recorded answer is kept. A question with no matching
                                // result gets a null selection through the safe calls.
                                val answer = result?.answers?.first()
                                // copy builds a new question with the selection filled in and
                                // leaves the template's question objects unchanged.
                                question.copy(selectedAnswer = answer)
                            }
                        })
    }

    override fun postAllAnswers(variantId: String, userResponses: List<UserResponse>): Single<String> {
        return assessmentService.postAllAnswers(variantId, userResponses)
    }
}
