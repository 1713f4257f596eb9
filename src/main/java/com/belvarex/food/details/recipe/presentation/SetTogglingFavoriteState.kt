/*
 * Reducer that sets togglingFavorite to Success; only a false isFavorite wraps true, so both null
 * and true wrap false.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Success

internal class SetTogglingFavoriteState(private val isFavorite: Boolean?) : (State) -> State {
    override fun invoke(s: State) = s.copy(togglingFavorite = Success(TogglingFavorite(isFavorite == false))
    )
}
