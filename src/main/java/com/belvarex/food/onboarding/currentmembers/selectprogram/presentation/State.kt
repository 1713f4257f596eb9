/*
 * Lists the states the select-program view model publishes: Loaded with the three programs'
 * points, one selected program, or Submitted. Idle is only the seed for scan.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.presentation

import com.belvarex.food.onboarding.currentmembers.selectprogram.presentation.model.PointsUiModel
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Idle : State()
    data class Loaded(
        val purplePoints: PointsUiModel,
        val bluePoints: PointsUiModel,
        val greenPoints: PointsUiModel
    ) : State()

    object SelectedPurple : State()
    object SelectedBlue : State()
    object SelectedGreen : State()
    object Submitted : State()
}
