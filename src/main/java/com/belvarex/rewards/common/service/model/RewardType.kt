/*
 * Reward categories; Moshi reads and writes each one by its capitalized @Json name.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.Json

enum class RewardType {
  @Json(name = "Physical") PHYSICAL,
  @Json(name = "Voucher") VOUCHER,
  @Json(name = "Charity") CHARITY
}
