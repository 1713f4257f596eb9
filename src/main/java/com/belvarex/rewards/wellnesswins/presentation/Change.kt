/*
 * Results of the two loads, each as loading, success or error, to be turned into screen State.
 */
package com.belvarex.rewards.wellnesswins.presentation

import com.belvarex.rewards.common.domain.model.Reward
import com.belvarex.rewards.wellnesswins.presentation.model.WellnessWinsUiModel

sealed class Change {
    object WellnessWinsLoading : Change()
    data class WellnessWins(val wellnessWins: WellnessWinsUiModel) : Change()
    data class WellnessWinsError(val throwable: Throwable) : Change()
    object FeaturedRewardsLoading : Change()
    /**
     * Carries the raw wins count and domain rewards, unlike State's single UI model.
     */
    data class FeaturedRewards(val availableWins: Int, val featuredRewards: List<Reward>) :
        Change()

    data class FeaturedRewardsError(val throwable: Throwable) : Change()
}
