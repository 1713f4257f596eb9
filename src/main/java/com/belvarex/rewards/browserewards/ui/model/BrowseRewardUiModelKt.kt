/*
 * Wraps a reward as a single-column grid row tagged with its owning tier.
 */
package com.belvarex.rewards.browserewards.ui.model

import com.belvarex.rewards.common.domain.model.Reward
import com.belvarex.rewards.common.service.model.TierLevel

internal fun Reward.toRewardUiModel(tierLevel: TierLevel) = BrowseRewardUiModel.RewardUiModel(tierLevel, this)
