/*
 * Holds one reward read from JSON; Moshi builds its adapter, and every non-null property is
 * required.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardResponse(
  val rewardId: String,
  val name: String,
  val rewardType: RewardType,
  val redeemInstructions: String?,
  val rewardExpiration: String?,
  val description: String,
  val wins: Int,
  val images: List<String>
)
