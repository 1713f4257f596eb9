/*
 * Defines the screen states for browsing rewards, each carrying the count of available wins and a
 * per-tier map of tier UI models. The shared fields let any state redraw the full tier list, while
 * each variant adds data for one event, such as the initial load, expanding or collapsing a single
 * tier, or a failure.
 */
package com.belvarex.rewards.browserewards.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.rewards.browserewards.ui.model.BrowseRewardUiModel
import com.belvarex.rewards.browserewards.ui.model.BrowseRewardsTierUiModel
import com.belvarex.rewards.common.service.model.TierLevel

/**
 * Idle is the only state that uses the base defaults of zero wins and an empty map; every data
 * subclass overrides both properties and passes them up.
 */
sealed class State constructor(
    open val availableWins: Int = 0,
    open val browseRewardsTierUiModels :MutableMap<TierLevel, BrowseRewardsTierUiModel> = mutableMapOf()
) : BaseState {
    /**
     * As an object, Idle is a single instance, so every reference to it shares one default map.
     */
    object Idle : State()

    data class Loading(
        override val availableWins: Int,
        override val browseRewardsTierUiModels: MutableMap<TierLevel, BrowseRewardsTierUiModel>
    ) : State(availableWins, browseRewardsTierUiModels)

    data class Loaded(
        override val availableWins: Int,
        override val browseRewardsTierUiModels: MutableMap<TierLevel, BrowseRewardsTierUiModel>
    ) : State(availableWins, browseRewardsTierUiModels)

    /**
     * The generated equals includes isNewUser, so two initial loads with the same tiers but
     * different flags are unequal.
     */
    data class InitialLoad(
        override val availableWins: Int,
        override val browseRewardsTierUiModels: MutableMap<TierLevel, BrowseRewardsTierUiModel>,
        val isNewUser: Boolean
    ) : State(availableWins, browseRewardsTierUiModels)

    data class InitialDataRewardTiersError(
        override val availableWins: Int,
        override val browseRewardsTierUiModels: MutableMap<TierLevel, BrowseRewardsTierUiModel>,
        val isNewUser: Boolean
    ) : State(availableWins, browseRewardsTierUiModels)

    /**
     * Carries the tier that opened, its reward list and the action model shown with it.
     */
    data class ExpandedBrowseRewardsTier(
        override val availableWins: Int,
        override val browseRewardsTierUiModels: MutableMap<TierLevel, BrowseRewardsTierUiModel>,
        val tierLevel: TierLevel,
        val expandedRewards: List<BrowseRewardUiModel.RewardUiModel>,
        val tierActionUiModel: BrowseRewardUiModel.TierActionUiModel
    ) : State(availableWins, browseRewardsTierUiModels)

    /**
     * Holds a count of rewards to remove instead of a list, plus the tier and its action model.
     */
    data class CollapsedBrowseRewardsTier(
        override val availableWins: Int,
        override val browseRewardsTierUiModels: MutableMap<TierLevel, BrowseRewardsTierUiModel>,
        val removeRewardsCount: Int,
        val tierLevel: TierLevel,
        val tierActionUiModel: BrowseRewardUiModel.TierActionUiModel
    ) : State(availableWins, browseRewardsTierUiModels)

    /**
     * The generated equals also compares the throwable.
     */
    data class Error(
        override val availableWins: Int,
        override val browseRewardsTierUiModels: MutableMap<TierLevel, BrowseRewardsTierUiModel>,
        val error: Throwable,
    ) : State(availableWins, browseRewardsTierUiModels)
}
