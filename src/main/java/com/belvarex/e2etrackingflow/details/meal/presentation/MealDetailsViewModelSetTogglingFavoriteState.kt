package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Success

/**
 * Stores the target state, the inverse of isFavorite; a null isFavorite yields false.
 */
private fun MealDetailsViewModel.setTogglingFavoriteState(isFavorite: Boolean?) = { setState: State ->
    setState.copy(
        togglingFavorite = Success(TogglingFavorite(isFavorite?.not() ?: false)),
    )
}
