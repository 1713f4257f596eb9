/*
 * Models the changes a browse-rewards screen state can receive: loading flags, initial data with
 * or without tier models, tier expansion or collapse, and failures. Because the class is sealed,
 * every subtype is declared here, so a `when` over Change can be exhaustive.
 */
package com.belvarex.rewards.browserewards.presentation

import com.belvarex.rewards.browserewards.ui.model.BrowseRewardUiModel
import com.belvarex.rewards.browserewards.ui.model.BrowseRewardsTierUiModel
import com.belvarex.rewards.common.service.model.TierLevel

sealed class Change {

  object Loading : Change()

  object Loaded : Change()

  data class InitialData(
    val isNewUser: Boolean,
    val availableWins: Int,
    val browseRewardsTierUiModels: Map<TierLevel, BrowseRewardsTierUiModel>
  ) : Change()

  /**
   * Equality depends only on isNewUser and availableWins.
   */
  class InitialDataRewardTiersError(isNewUser: Boolean, availableWins: Int) : Change() {
    val isNewUser: Boolean = isNewUser
    val availableWins: Int = availableWins

    /**
     * Matches by value like a data class, so two errors built from equal values compare equal, and
     * hashCode for (true, 3) is 1 * 31 + 3 = 34.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is InitialDataRewardTiersError &&
          isNewUser == other.isNewUser &&
          availableWins == other.availableWins
    }

    /**
     * Combines isNewUser and availableWins.
     */
    override fun hashCode(): Int = (if (isNewUser) 1 else 0) * 31 + availableWins

    override fun toString(): String =
      "InitialDataRewardTiersError(isNewUser=$isNewUser, availableWins=$availableWins)"
  }

  data class ExpandRewardsTier(
    val tierLevel: TierLevel,
    val expandedRewards: List<BrowseRewardUiModel.RewardUiModel>
  ) : Change()

  /**
   * Unlike ExpandRewardsTier, this carries a count instead of the reward models themselves.
   */
  data class CollapseRewardsTier(
      val tierLevel: TierLevel,
      val removeRewardsCount: Int
  ) : Change()

  data class Error(val throwable: Throwable) : Change()
}
