/*
 * Holds the screen state for the challenges library view model.
 */
package com.belvarex.rewards.challenges.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.rewards.challenges.presentation.model.ChallengeBaseUiModel

/**
 * Starts as Uninitialized until the first load is run.
 */
data class State(
    val loadedChallenges: Async<List<ChallengeBaseUiModel>> = Uninitialized,
) : MavericksState
