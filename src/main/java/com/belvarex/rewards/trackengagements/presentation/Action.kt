/*
 * Two actions: load user engagements starting from the previous tiles, or apply tiles updated
 * after their animation runs.
 */
package com.belvarex.rewards.trackengagements.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
  data class LoadUserEngagements(val previousEngagementTiles: List<EngagementTileUiModel>) : Action()
  data class UpdateEngagementsAfterAnimation(val updatedEngagementTiles: List<EngagementTileUiModel>) : Action()
}
