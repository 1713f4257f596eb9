/*
 * Persists the latest answers and results as Moshi-serialised JSON strings in user preferences,
 * under two fixed keys. Each save overwrites the previous value. Loads read the stored string back
 * and parse it, and they report both a missing entry and a parse failure as a
 * SavedDataProblemException error inside the Single rather than throwing. Clearing removes both
 * keys together.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.repository

import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.AssessmentAnswers
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfVariantAnswerResponse
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException

class ZpfResultsRepositoryLocalImpl(private val userPreferencesManager: UserPreferencesManager,
                                    private val moshi: Moshi)
    : ZpfResultsRepository {

    override fun saveAnswers(assessmentAnswers: AssessmentAnswers) {
        userPreferencesManager.putString("assessment_answers", assessmentAnswers.toJsonString(moshi))
    }

    override fun loadAnswers(): Single<AssessmentAnswers> {
        // Passing a null default makes an absent key read as null, which the else branch reports
        // as "Null saved json".
        val jsonAnswers: String? = userPreferencesManager.getString("assessment_answers", null)
        return if (jsonAnswers != null) {
            // An IOException during parsing becomes null here, so it takes the same "Parse error"
            // branch as a null parse result.
            val assessmentAnswers = try {
                AssessmentAnswers.fromJsonString(moshi, jsonAnswers)
            } catch (e: IOException) {
                null
            }
            if (assessmentAnswers != null) {
                Single.just(assessmentAnswers)
            } else {
                Single.error(SavedDataProblemException("Parse error"))
            }
        } else {
            Single.error(SavedDataProblemException("Null saved json"))
        }
    }

    override fun saveResults(zpfVariantAnswerResponse: ZpfVariantAnswerResponse) {
        userPreferencesManager.putString("assessment_result", zpfVariantAnswerResponse.toJsonString(moshi))
    }

    /**
     * Mirrors loadAnswers for the results key and produces the same two error messages.
     */
    override fun loadResults(): Single<ZpfVariantAnswerResponse> {
        val jsonString: String? = userPreferencesManager.getString("assessment_result", null)
        if (jsonString != null) {
            val result = try {
                ZpfVariantAnswerResponse.fromJsonString(moshi, jsonString)
            } catch (e: IOException) {
                null
            }
            return if (result != null) {
                Single.just(result)
            } else {
                Single.error(SavedDataProblemException("Parse error"))
            }
        } else {
            return Single.error(SavedDataProblemException("Null saved json"))
        }
    }

    /**
     * Both removals run as soon as this method is called, before anything subscribes. The returned
     * Completable only signals completion.
     */
    override fun clearAssessmentData(): Completable {
        userPreferencesManager.remove("assessment_answers")
        userPreferencesManager.remove("assessment_result")
        return Completable.complete()
    }
}
