/*
 * Holds one earnable engagement's type, credit value, count cap and frequency, as decoded from
 * JSON.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EngagementsResponse(
    val engagementType: EngagementType,
    val creditsEarnable: Int,
    val engagementCountMaximum: Int,
    val engagementFrequencyType: FrequencyType
)
