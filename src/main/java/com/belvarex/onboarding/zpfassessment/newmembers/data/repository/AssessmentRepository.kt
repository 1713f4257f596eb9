/*
 * Declares the asynchronous contract for looking up an assessment variant, loading its questions
 * and submitting answers, each returned as an RxJava Single.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.repository

import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.UserResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfSwitchingQuestion
import io.reactivex.Single

interface AssessmentRepository {
    /**
     * Resolves a variant id by locale among the variants listed under a slug.
     */
    fun fetchVariantId(locale: String, slug: String): Single<String>
    fun fetchQuestions(variantId: String): Single<List<ZpfSwitchingQuestion>>
    fun postAllAnswers(variantId: String, userResponses: List<UserResponse>): Single<String>
}
