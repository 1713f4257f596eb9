/*
 * Pairs a variant id with the user's answers and converts the pair to and from JSON through
 * whatever adapter the given Moshi instance supplies for AssessmentAnswers. generateAdapter = true
 * lets Moshi use AssessmentAnswersJsonAdapter for this.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.UserResponse

@JsonClass(generateAdapter = true)
data class AssessmentAnswers(
    val variantId: String,
    val answers: List<UserResponse>
){
    fun toJsonString(moshi: Moshi) =
        moshi.adapter<AssessmentAnswers>(AssessmentAnswers::class.java).toJson(this)


    companion object {
        fun fromJsonString(moshi: Moshi, json: String)
                : AssessmentAnswers? {
            return moshi.adapter<AssessmentAnswers>(AssessmentAnswers::class.java).fromJson(json)
        }
    }
}
