package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Uninitialized

/**
 * Resets the food and recipe search results in the state.
 */
internal object CancelSearchJobsReducer : (State) -> State {
    /**
     * Leaves searchAnalyticsState untouched, unlike the reset inside CombinedSearchRequest.
     */
    override fun invoke(state: State): State {
        return state.copy(
            foodAndMealResults = Uninitialized,
            recipeResults = Uninitialized,
        )
    }
}
