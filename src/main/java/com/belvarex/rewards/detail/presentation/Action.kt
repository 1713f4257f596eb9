/*
 * Actions the reward detail view model accepts; LoadInitialData carries the available wins and the
 * reward.
 */
package com.belvarex.rewards.detail.presentation

import com.belvarex.foundation.mvi.BaseAction
import com.belvarex.rewards.common.domain.model.Reward

public sealed class Action : BaseAction {

    data class LoadInitialData(val availableWins: Int, val reward: Reward) : Action()

}
