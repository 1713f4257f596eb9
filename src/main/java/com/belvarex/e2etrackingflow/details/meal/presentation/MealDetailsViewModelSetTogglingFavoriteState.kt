/*
 * Reducer that marks a favorite toggle in progress.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Success

internal fun MealDetailsViewModel.togglingFavoriteState(isFavorite: Boolean?) = { setState: State ->
    setState.copy(
        togglingFavorite = Success(TogglingFavorite(isFavorite?.not() ?: false)),
    )
}
