/*
 * Builds a reducer that records a failed favorite toggle as Success(ToggleFavoriteError) and
 * passes the nullable addedToFavorite flag through unchanged.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Success

internal fun MealDetailsViewModel.toggleFavoriteErrorState(addedToFavorite: Boolean?) = { setState: State ->
    setState.copy(
        toggleFavoriteError = Success(
            ToggleFavoriteError(addedToFavorite),
        ),
    )
}
