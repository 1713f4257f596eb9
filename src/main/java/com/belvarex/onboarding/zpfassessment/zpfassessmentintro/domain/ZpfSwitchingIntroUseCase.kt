/*
 * Wraps the assessment repository for the switching intro flow. A variant id fetched by locale
 * feeds both question loading and answer posting, and each call returns an RxJava Single.
 */
package com.belvarex.onboarding.zpfassessment.zpfassessmentintro.domain

import com.belvarex.foundation.auth.user.model.FoodProgramTypeSlug
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.UserResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfSwitchingQuestion
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.AssessmentRepository

import io.reactivex.Single

class ZpfSwitchingIntroUseCase(
    private val repository: AssessmentRepository
) {

    fun fetchVariantId(locale: String): Single<String> {
        // The program type is fixed to SWITCHING_ZPF and converted to its slug string before the
        // lookup.
        return repository.fetchVariantId(locale,FoodProgramTypeSlug.toString(SignupProgramType.SWITCHING_ZPF))
    }


    fun postAnswer(variantId: String, response: UserResponse): Single<String> {
        // The single response is wrapped in a one-element list so the bulk answer call can be
        // reused.
        return repository.postAllAnswers(variantId, listOf(response))

    }

    fun fetchAllAssessmentQuestions(variantId: String): Single<List<ZpfSwitchingQuestion>> {
        return repository.fetchQuestions(variantId)
    }

}
