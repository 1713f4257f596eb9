/*
 * Maps each stage of the weight trend load onto the trend section model held in the state.
 * Uninitialized returns the state untouched, and Loading only sets the loading flag on the model
 * already there. Success swaps in the loaded model, while Fail swaps in a fresh model that marks
 * an error.
 */
package com.belvarex.weight.weightjourney.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.presentation.model.weight.WeightTrendSectionUiModel

internal object WeightTrendsDataState : (State, Async<WeightTrendSectionUiModel>) -> State {
    override fun invoke(state: State, result: Async<WeightTrendSectionUiModel>): State {
        return when (result) {
            is Uninitialized ->
                state
            is Loading ->
                state.copy(
                    weightTrend = state.weightTrend.copy(
                        isLoading = true
                    )
                )
            is Success -> {
                // The loaded model replaces the old one, with loading cleared and animation set to
                // CREATED whatever those fields held in the result.
                val invoke = result.invoke()
                state.copy(
                    weightTrend = invoke.copy(
                        isLoading = false,
                        animationState = AnimationState.CREATED
                    )
                )
            }
            is Fail -> {
                // Any earlier trend data is dropped here; every field not named takes the model's
                // default.
                state.copy(
                    weightTrend = WeightTrendSectionUiModel(
                        isLoading = false,
                        isError = true
                    )
                )
            }
        }
    }
}
