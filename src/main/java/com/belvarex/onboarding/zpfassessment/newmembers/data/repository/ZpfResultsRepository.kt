/*
 * Declares local persistence for one stored set of assessment answers and one stored set of
 * results. Saves are synchronous calls, while loading and clearing return Rx types.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.repository

import com.belvarex.onboarding.zpfassessment.newmembers.data.models.AssessmentAnswers
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfVariantAnswerResponse
import io.reactivex.Completable
import io.reactivex.Single

interface ZpfResultsRepository {
    fun saveAnswers(assessmentAnswers: AssessmentAnswers)

    fun loadAnswers(): Single<AssessmentAnswers>

    fun saveResults(zpfVariantAnswerResponse: ZpfVariantAnswerResponse)
    fun loadResults(): Single<ZpfVariantAnswerResponse>

    fun clearAssessmentData(): Completable
}
