/*
 * Sealed set of browse-rewards actions, so a when over them can cover every case.
 */
package com.belvarex.rewards.browserewards.presentation

import com.belvarex.foundation.mvi.BaseAction
import com.belvarex.rewards.browserewards.ui.model.BrowseRewardsTierUiModel
import com.belvarex.rewards.common.service.model.TierLevel

sealed class Action : BaseAction {

    object LoadInitialRewardsData : Action()

    data class ExpandBrowseRewardsTier(val browseRewardsTierUiModel: BrowseRewardsTierUiModel) : Action()

    /**
     * Collapse needs only the tier level and its reward count, unlike expand's full tier model.
     */
    data class CollapseBrowseRewardsTier(
        val tierLevel: TierLevel,
        val totalRewardsCountForTier: Int
    ) : Action()
}
