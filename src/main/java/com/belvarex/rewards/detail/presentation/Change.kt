/*
 * Results the reward detail view model folds into State. Idle and Loading only set flags,
 * RewardDetail carries the purchase eligibility, wins and reward, and Error holds a throwable.
 */
package com.belvarex.rewards.detail.presentation

import com.belvarex.rewards.common.domain.model.Reward

public sealed class Change(
    private val isIdle: Boolean = false,
    private val isLoading: Boolean = false,
    private val isError: Boolean = false
) {
    object Idle : Change(isIdle = true)
    object Loading : Change(isLoading = true)
    data class RewardDetail(
        val canPurchase: Boolean,
        val availableWins: Int,
        val rewards: Reward
    ) : Change()
    data class Error protected constructor(
        private var throwable: Throwable?
    ) : Change(isError = false)
}
