/*
 * Carries rewardId, two Long dates and the markedAsUsed flag for Moshi JSON conversion.
 */
package com.belvarex.rewards.redeemeddetail.service.voucher.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoucherUsedResponse(
    val rewardId: String,
    val dateRedeemed: Long,
    val dateUsed: Long,
    val markedAsUsed: Boolean
)
