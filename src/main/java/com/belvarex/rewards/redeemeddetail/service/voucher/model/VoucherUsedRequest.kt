/*
 * Pairs a rewardId string with a Long dateRedeemed for Moshi JSON conversion.
 */
package com.belvarex.rewards.redeemeddetail.service.voucher.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoucherUsedRequest(
    val rewardId: String,
    val dateRedeemed: Long
)
