/*
 * Describes each row of a tier-grouped rewards grid as a sealed family, so an adapter can switch
 * on viewType and size each row by spanCount.
 */
package com.belvarex.rewards.browserewards.ui.model

import com.belvarex.rewards.common.domain.model.Reward
import com.belvarex.rewards.common.service.model.TierLevel

/**
 * Headers, dividers and actions span two columns, while each reward spans one, so rewards sit in
 * pairs.
 */
sealed class BrowseRewardUiModel(
    val viewType: Int,
    val spanCount: Int
) {
    data class TierHeaderUiModel(
        val tierLevel: TierLevel = TierLevel.TIER_1,
        val minimumWins: Int = 0
    ) : BrowseRewardUiModel(0, 2)

    data class RewardUiModel(
        val tierLevel: TierLevel,
        val reward: Reward
    ) : BrowseRewardUiModel(1, 1)

    object DividerUiModel : BrowseRewardUiModel(3, 2)

    data class TierActionUiModel(
        val tierLevel: TierLevel = TierLevel.TIER_1,
        val tierActionType: TierActionType = TierActionType.EXPAND
    ): BrowseRewardUiModel(2, 2)
}
