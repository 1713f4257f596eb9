/*
 * Sealed set of screen states for a reward redemption flow: idle, holding an email address,
 * redeeming, redeemed, or one of three error outcomes.
 */
package com.belvarex.rewards.redemption.presentation.charity

import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {

    object Idle : State()

    data class Email(val emailAddress: String) : State()

    object Redeeming : State()

    object RewardRedeemed : State()

    /**
     * On Redeem Error
     */
    object RedemptionError : State()

    object OverRedeemLimitError : State()

    object EmailRetrievalError : State()
}
