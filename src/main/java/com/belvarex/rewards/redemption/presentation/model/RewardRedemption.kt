/*
 * Holds a redemption result: uuid, total and available win counts, and an optional voucher and
 * PIN.
 */
package com.belvarex.rewards.redemption.presentation.model

data class RewardRedemption(
    val uuid: String,

    val totalWins: Int,
    val availableWins: Int,
    val voucher: String?,
    val voucherPin: String?
)
