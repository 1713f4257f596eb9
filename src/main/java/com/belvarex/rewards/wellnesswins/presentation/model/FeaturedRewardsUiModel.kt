/*
 * State for the featured rewards section: available win count and reward list, defaulting to zero
 * and empty.
 */
package com.belvarex.rewards.wellnesswins.presentation.model

import com.belvarex.rewards.common.domain.model.Reward

data class FeaturedRewardsUiModel(
    val availableWins: Int = 0,
    val featuredRewards: List<Reward> = emptyList()
)
