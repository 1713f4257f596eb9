/*
 * Closed set of screen states for redeeming a voucher reward, produced by the view model's
 * reducer; Idle is the starting state and is filtered out before reaching the view.
 */
package com.belvarex.rewards.redemption.presentation.voucher

import com.belvarex.foundation.mvi.BaseState
import org.joda.time.LocalDateTime

sealed class State : BaseState {

    object Idle : State()

    data class Email(val emailAddress: String) : State()

    object Redeeming : State()

    data class RewardRedeemed(val voucher: String, val voucherPin: String?, val dateRedeemed: LocalDateTime) : State()

    object RedemptionError : State()

    object OverRedeemLimitError : State()

    object EmailRetrievalError : State()
}
