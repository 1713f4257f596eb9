/*
 * Reducer that returns State with toggledFavorite set to Success, wrapping the given non-null
 * flag.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Success

internal class ToggledFavoriteState(private val addedFavorite: Boolean) : (State) -> State {
    override fun invoke(s: State) = s.copy(toggledFavorite = Success(ToggledFavorite(addedFavorite)))
}
