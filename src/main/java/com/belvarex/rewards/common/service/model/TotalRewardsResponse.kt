/*
 * Carries a credit count, a use-credits flag and optional reward tiers, read from JSON.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotalRewardsResponse(
        val availableCredits: Int,
        val useAvailableCredits: Boolean,
        val rewards: List<RewardsTierResponse>?
)
