/*
 * Models the order history screen as a sealed set of states, each carrying the redeemed rewards
 * held so far, so a renderer can switch on the subtype and still reach the current list.
 */
package com.belvarex.rewards.orderhistory.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel

sealed class State(
    open val redeemedRewards: List<RedeemedRewardUiModel> = listOf()
) : BaseState {

    /**
     * Idle keeps the default empty list; the fragment treats it, like a null state, as its cue to
     * request the first page.
     */
    object Idle : State()
    data class OrderHistoryLoading(override val redeemedRewards: List<RedeemedRewardUiModel>) : State(redeemedRewards)
    data class OrderHistory(override val redeemedRewards: List<RedeemedRewardUiModel>) : State(
        redeemedRewards
    )
    data class OrderHistoryComplete(override val redeemedRewards: List<RedeemedRewardUiModel>) : State(
        redeemedRewards
    )
    data class OrderHistoryRefreshing(override val redeemedRewards: List<RedeemedRewardUiModel>) : State(
        redeemedRewards
    )
    data class OrderHistoryRefreshed(override val redeemedRewards: List<RedeemedRewardUiModel>) : State(
        redeemedRewards
    )
    data class OrderHistoryError(override val redeemedRewards: List<RedeemedRewardUiModel>, val throwable: Throwable) : State(redeemedRewards)
}
