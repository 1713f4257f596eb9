/*
 * Record of a redeemed reward: dateRedeemed and the nested reward are required, while dateUsed and
 * both digital content fields may be null.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemedRewardResponse(val dateUsed: Long?,
                                  val dateRedeemed: Long,
                                  @Json(name = "reward")val rewardResponse: RewardResponse,
                                  val digitalContent: String?,
                                  val digitalContentPin: String?)
