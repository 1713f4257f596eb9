package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Success

/**
 * Only an explicit false counts as adding a favorite; null is treated like true.
 */
private class SetTogglingFavoriteState(private val isFavorite: Boolean?) : (State) -> State {
    override fun invoke(s: State) = s.copy(
        favoritingStateRequest = Success(TogglingFavorite(isFavorite == false))
    )
}
