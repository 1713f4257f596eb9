/*
 * Pairs the variant answer result with its answer list, which defaults to empty.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZpfVariantAllAnswersResponse(
    val result: ZpfVariantAnswerResponse,
    val answers: List<VariantResult> = listOf()
)
