/*
 * Holds a response's result text and its list of answers, both defaulting when absent.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VariantResultsResponse(
    val result: String = "",
    val answers: List<VariantResult> = emptyList()
)
