/*
 * Pairs a redeemed reward with its redemption time, optional use time and voucher codes.
 */
package com.belvarex.rewards.common.domain.model

import org.joda.time.LocalDateTime

data class RedeemedReward(
    val dateUsed: LocalDateTime?,
    val dateRedeemed: LocalDateTime,
    val reward: Reward,
    val voucher: String?,
    val voucherPin: String?
)
