/*
 * Marks the favorite toggle as done by storing Success with the given addedFavorite flag in
 * toggledFavorite.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success

internal class ToggleFavoriteReducer(
    private val addedFavorite: Boolean
) : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(
            toggledFavorite = Success(ToggledFavorite(addedFavorite))
        )
    }
}
