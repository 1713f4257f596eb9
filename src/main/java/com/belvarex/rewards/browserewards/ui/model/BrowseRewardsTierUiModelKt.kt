/*
 * Maps a domain tier to its UI model and derives expanded or collapsed copies; a freshly mapped
 * tier shows exactly the rewards it was loaded with.
 */
package com.belvarex.rewards.browserewards.ui.model

import com.belvarex.rewards.common.domain.model.RewardsTier

internal fun RewardsTier.toBrowseRewardsTier() = BrowseRewardsTierUiModel(
    tierLevel = tierLevel,
    minimumWins = minimumWins,
    visibleRewardsCount = rewards.size,
    totalRewardsCount = totalRewardsCount,
    rewardUiModels = rewards.map { it.toRewardUiModel(tierLevel = tierLevel) }
)

internal fun BrowseRewardsTierUiModel.expand(newRewardUiModels: List<BrowseRewardUiModel.RewardUiModel>) = when {
    // New rewards are appended only while fewer than the total are held; expanding again after a
    // collapse just restores the full visible count.
    totalRewardsCount > rewardUiModels.size -> copy(
        visibleRewardsCount = totalRewardsCount,
        rewardUiModels = rewardUiModels.plus(newRewardUiModels)
    )
    else -> copy(
        visibleRewardsCount = totalRewardsCount
    )
}

internal fun BrowseRewardsTierUiModel.collapse() =
    copy(
        visibleRewardsCount = 6
    )
