/*
 * Two order-history actions: a refresh, or a load carrying a count of already-redeemed rewards
 * that defaults to zero.
 */
package com.belvarex.rewards.orderhistory.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object RefreshOrderHistory : Action()
    data class LoadOrderHistory(val currentRedeemedRewardsCount: Int = 0) : Action()
}
