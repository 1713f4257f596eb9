/*
 * Wraps the redeemed rewards shown in a carousel; with no argument the list is empty.
 */
package com.belvarex.rewards.wellnesswins.presentation.model

import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel

data class RedeemedRewardsCarouselUiModel(
    val redeemedRewards: List<RedeemedRewardUiModel.RedeemedReward> = emptyList()
)
