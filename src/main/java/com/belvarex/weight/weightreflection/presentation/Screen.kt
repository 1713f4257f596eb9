/*
 * Lists the screen states of the weight reflection presentation as a BaseState for the MVI layer.
 * None of the states carry data. Idle has no matching case in Change.
 */
package com.belvarex.weight.weightreflection.presentation

import com.belvarex.foundation.mvi.BaseState

sealed class Screen : BaseState {
    data object Idle : Screen()
    data object Loading : Screen()
    data object SetupUpdateUi : Screen()
    data object SetupTrackUi : Screen()
    data object GetWeightEntrySuccess : Screen()
    data object CreateWeightEntrySuccess : Screen()
    data object UpdateWeightEntrySuccess : Screen()
    data object DeleteWeightEntrySuccess : Screen()
    data object EntryNotInHealthyBmiRange : Screen()
    data object WeightEntryError : Screen()
}
