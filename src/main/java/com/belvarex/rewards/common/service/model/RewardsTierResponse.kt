/*
 * One reward tier read by Moshi; only availableCredits may be absent or null.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardsTierResponse(
  val tierLevel: TierLevel,
  val minimumCredits: Int,
  val totalRewardsCount: Int,
  val availableCredits: Int?,
  val rewards: List<RewardResponse>
)
