/*
 * Screen states: Idle before any load, then loading, success or error for each of the two loads.
 */
package com.belvarex.rewards.wellnesswins.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.rewards.wellnesswins.presentation.model.FeaturedRewardsUiModel
import com.belvarex.rewards.wellnesswins.presentation.model.WellnessWinsUiModel

sealed class State : BaseState {
    object Idle : State()
    object WellnessWinsLoading : State()
    data class WellnessWins(val wellnessWinsUiModel: WellnessWinsUiModel) : State()
    /**
     * The throwable is private, so outside code sees it only through equality and toString, while
     * success states expose their UI models.
     */
    data class WellnessWinsError(private val throwable: Throwable) : State()
    object FeaturedRewardsLoading : State()
    data class FeaturedRewards(val featuredRewardsUiModel: FeaturedRewardsUiModel) : State()
    data class FeaturedRewardsError(private val throwable: Throwable) : State()
}
