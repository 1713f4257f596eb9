/*
 * Builds the flat row list for one reward tier: a header, the first visibleRewardsCount rewards,
 * an optional expand or collapse action, then a divider. Whether the tier is expanded is shown
 * only by how visibleRewardsCount compares with totalRewardsCount.
 */
package com.belvarex.rewards.browserewards.ui.model

import com.belvarex.rewards.common.service.model.TierLevel

data class BrowseRewardsTierUiModel(
    val tierLevel: TierLevel,
    private val minimumWins: Int,
    private val visibleRewardsCount: Int,
    val totalRewardsCount: Int,
    val rewardUiModels: List<BrowseRewardUiModel.RewardUiModel>
) {
    private val tierListHeaderUiModel = BrowseRewardUiModel.TierHeaderUiModel(
        tierLevel = tierLevel,
        minimumWins = minimumWins
    )

    // Only tiers with more than six rewards get an expand/collapse action
    private val tierActionUiModel
        get() = when {
            // For example, 10 total with 6 visible gives EXPAND, 10 total with 10 visible gives
            // COLLAPSE, and 5 total gives no action.
            totalRewardsCount > 6 && totalRewardsCount != visibleRewardsCount -> BrowseRewardUiModel.TierActionUiModel(
                tierLevel = tierLevel,
                tierActionType = TierActionType.EXPAND
            )
            totalRewardsCount > 6 && totalRewardsCount == visibleRewardsCount -> BrowseRewardUiModel.TierActionUiModel(
                tierLevel = tierLevel,
                tierActionType = TierActionType.COLLAPSE
            )
            else -> null
        }

    val browseRewardUiModels: List<BrowseRewardUiModel>
        get() = mutableListOf<BrowseRewardUiModel>().apply {
            add(tierListHeaderUiModel)
            // visibleRewardsCount must not exceed rewardUiModels.size, or subList throws.
            addAll(rewardUiModels.subList(0, visibleRewardsCount))
            tierActionUiModel?.let { add(it) }
            add(BrowseRewardUiModel.DividerUiModel)
        }
}
