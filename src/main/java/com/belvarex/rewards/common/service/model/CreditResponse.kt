package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonClass

/**
 * There are no defaults, so type, earned and date must all be present and non-null in the JSON.
 */
@JsonClass(generateAdapter = true)
data class CreditResponse(
    val type: EngagementType,
    val earned: Int,
    val date: String
)
