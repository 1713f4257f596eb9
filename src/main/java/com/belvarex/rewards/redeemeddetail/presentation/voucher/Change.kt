/*
 * Lists the voucher screen's state changes: initial loading, the voucher detail, and the mark-used
 * request's loading, success and error.
 */
package com.belvarex.rewards.redeemeddetail.presentation.voucher

import com.belvarex.rewards.common.domain.model.Reward
import org.joda.time.LocalDateTime

sealed class Change(private val isError: Boolean = false) {

    /**
     * Holds isExpired rather than the currentDate that Action.LoadInitialData carries.
     */
    data class VoucherRewardDetail(
        val rewards: Reward,
        val voucher: String,
        val voucherPin: String?,
        val dateUsed: LocalDateTime?,
        val dateRedeemed: LocalDateTime,
        val isExpired: Boolean
    ) : Change()

    object MarkVoucherUsedLoading : Change()

    data class MarkVoucherUsed(val dateUsed: LocalDateTime) : Change()

    object MarkVoucherUsedError : Change()

    object Loading : Change()
}
