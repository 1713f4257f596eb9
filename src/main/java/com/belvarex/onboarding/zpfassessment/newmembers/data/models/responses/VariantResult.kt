/*
 * Pairs one question id with its answers; being a data class, equality compares both values.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.JsonClass
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Answer

@JsonClass(generateAdapter = true)
data class VariantResult(val questionId: String, val answers: List<Answer>)
