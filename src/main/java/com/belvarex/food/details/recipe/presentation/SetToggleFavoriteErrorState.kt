/*
 * Reducer that returns a copy of State with toggleFavoriteError set to Success, passing the flag
 * through unchanged, null included.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Success

internal class SetToggleFavoriteErrorState(private val addedToFavorite: Boolean?) : (State) -> State {
    override fun invoke(s: State) = s.copy(toggleFavoriteError = Success(ToggleFavoriteError(addedToFavorite))
    )
}
