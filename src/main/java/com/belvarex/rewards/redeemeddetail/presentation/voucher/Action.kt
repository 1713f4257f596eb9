/*
 * Defines the voucher detail screen's inputs: loading the redeemed reward's data, and marking its
 * voucher used.
 */
package com.belvarex.rewards.redeemeddetail.presentation.voucher

import com.belvarex.foundation.mvi.BaseAction
import com.belvarex.rewards.common.domain.model.Reward
import org.joda.time.LocalDateTime

sealed class Action : BaseAction {
    data class LoadInitialData(
        val reward: Reward,
        val voucher: String,
        val voucherPin: String?,
        val dateUsed: LocalDateTime?,
        val dateRedeemed: LocalDateTime,
        val currentDate: LocalDateTime
    ) : Action()

    /**
     * dateUsed is a Long here, unlike the LocalDateTime dates in LoadInitialData.
     */
    data class MarkVoucherUsed(val rewardId: String, val dateUsed: Long) : Action()
}
