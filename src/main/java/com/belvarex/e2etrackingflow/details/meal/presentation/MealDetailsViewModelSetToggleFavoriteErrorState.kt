package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Success

/**
 * The error is delivered as Success so the screen can react to it; addedToFavorite may be null.
 */
private fun MealDetailsViewModel.setToggleFavoriteErrorState(addedToFavorite: Boolean?) = { setState: State ->
    setState.copy(
        toggleFavorite = Success(
            ToggleFavoriteError(addedToFavorite),
        ),
    )
}
