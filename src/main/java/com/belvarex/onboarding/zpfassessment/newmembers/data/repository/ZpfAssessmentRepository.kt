/*
 * Declares the asynchronous contract for the ZPF assessment flow. It covers resolving a variant,
 * loading that variant's questions together with its rules, submitting answers in one of two ways,
 * and updating the assessment profile. Callers obtain the variant id first, because the loading
 * and posting calls are keyed by it.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.repository

import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model.AssessmentProfileRequest
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Question
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.UserResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfVariantRule
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfVariantAnswerResponse
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.Pair

interface ZpfAssessmentRepository {
    fun fetchVariantId(locale: String, slug: String): Single<String>
    /**
     * The Pair holds the questions first and the rules second.
     */
    fun fetchAssessmentInfo(variantId: String): Single<Pair<List<Question>, List<ZpfVariantRule>>>
    fun postAllAnswers(variantId: String, userResponses: List<UserResponse>): Single<ZpfVariantAnswerResponse>
    fun postAllAnswersResultOnly(variantId: String, userResponses: List<UserResponse>): Single<ZpfVariantAnswerResponse>
    fun updateAssessmentProfile(request: AssessmentProfileRequest): Completable
}
