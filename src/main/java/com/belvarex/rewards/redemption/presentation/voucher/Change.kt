/*
 * Results produced while handling voucher redemption actions, covering email loading, redemption
 * progress, confirmation and errors.
 */
package com.belvarex.rewards.redemption.presentation.voucher

import org.joda.time.LocalDateTime

sealed class Change {
    object Idle : Change()
    data class LoadEmail(val email: String) : Change()
    object RedemptionLoading : Change()
    /**
     * voucherPin may be null, so a voucher can arrive without a PIN.
     */
    data class RedemptionConfirmation(val voucher: String, val voucherPin: String?, val dateRedeemed: LocalDateTime) : Change()
    object RedemptionError : Change()
    object OverRedeemLimitError : Change()
    object EmailRetrievalError : Change()
}
