/*
 * Results of the charity view model's work, each of which its reducer turns into exactly one
 * screen state.
 */
package com.belvarex.rewards.redemption.presentation.charity

sealed class Change {

    object Idle : Change()

    data class LoadEmail(val email: String) : Change()

    object RedemptionLoading : Change()

    object RedemptionConfirmation : Change()

    object RedemptionError : Change()

    object OverRedeemLimitError : Change()

    object EmailRetrievalError : Change()
}
