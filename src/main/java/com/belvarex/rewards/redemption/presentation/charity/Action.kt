/*
 * Inputs the charity redemption view model reacts to: fetch the email, or redeem a reward.
 */
package com.belvarex.rewards.redemption.presentation.charity

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {

    object LoadEmailAddress : Action()

    data class RedeemReward(
        val rewardId: String,
        val quantity: Int
    ) : Action()
}
