/*
 * Results that the rest of the screen logic turns into State; each subtype sets at most one of the
 * four status flags through the private base constructor, and those flags match the same-named
 * flags in State.
 */
package com.belvarex.rewards.trackengagements.presentation

sealed class Change private constructor(
    val isIdle: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isMaintenanceError: Boolean = false
) {
  data class UserWins(
      val totalWins: Int,
      val engagementTiles: List<EngagementTileUiModel>,
      val isNewUser: Boolean
  ) : Change()

  object Idle : Change(isIdle = true)
  object Loading : Change(isLoading = true)
  /**
   * The throwable is private but still takes part in the generated equals, hashCode and toString.
   */
  data class Error(private val throwable: Throwable?) : Change(isError = true)
  data class MaintenanceError(private val throwable: Throwable?) : Change(isMaintenanceError = true)

  data class EngagementTilesMovedToBack(
      val engagementTiles: List<EngagementTileUiModel>
  ) : Change()
}
