/*
 * Screen state: totalWins stays null until set and tiles default to empty; the four status flags
 * have transient backing fields, so Java serialization skips them.
 */
package com.belvarex.rewards.trackengagements.presentation

import com.belvarex.foundation.mvi.BaseState

data class State(
    val totalWins: Int? = null,
    val engagementTileUiModels: List<EngagementTileUiModel> = emptyList(),
    val hasShownCardAnimation: Boolean = false,
    val isNewUser: Boolean = false,
    @Transient
    val isIdle: Boolean = false,
    @Transient
    val isLoading: Boolean = false,
    @Transient
    val isError: Boolean = false,
    @Transient
    val isMaintenanceError: Boolean = false
) : BaseState
