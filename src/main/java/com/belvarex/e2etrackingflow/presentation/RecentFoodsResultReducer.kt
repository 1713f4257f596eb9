/*
 * Applies the outcome of a recent-foods load to the state. Success maps the items into foods, and
 * failure records the error with loading set to false.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.data.models.RecentFoods

internal class RecentFoodsResultReducer(
    private val viewModel: TrackingViewModel,
) : (State, Async<RecentFoods>) -> State {
    override fun invoke(state: State, result: Async<RecentFoods>): State {
        return when (result) {
            is Success -> {
                val recentFoodItems = viewModel.toFoodItems(result().items)
                state.copy(recentFoods = LoadRecentFoods(recentFoodItems, false))
            }

            is Fail -> {
                // Loading and Uninitialized results fall through to the else branch and keep the
                // current state.
                val state = state.copy(
                    recentFoods = LoadRecentFoods(isLoading = false, error = result.error),
                )
                state
            }

            else -> state
        }
    }
}
