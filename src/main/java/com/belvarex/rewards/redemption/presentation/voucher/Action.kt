/*
 * Voucher redemption intents: load the email address, or redeem a quantity of one reward.
 */
package com.belvarex.rewards.redemption.presentation.voucher

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object LoadEmailAddress : Action()
    data class RedeemReward(val rewardId: String, val quantity: Int) : Action()
}
