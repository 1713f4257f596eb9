/*
 * Holds the screen's single asynchronous challenge list. isLoading is true only while that result
 * is Loading, and false when it is uninitialized, succeeded or failed.
 */
package com.belvarex.journey.challenges.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.journey.challenges.presentation.model.ChallengeBaseUiModel

data class State(val loadedChallenges: Async<List<ChallengeBaseUiModel>> = Uninitialized) :
    MavericksState {
    val isLoading: Boolean = loadedChallenges is Loading<*>
}
