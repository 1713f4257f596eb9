/*
 * Builds a reducer that records a completed favorite toggle, wrapping addedFavorite in
 * Success(ToggledFavorite).
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Success

internal fun MealDetailsViewModel.toggledFavoriteState(addedFavorite: Boolean) = { setState: State ->
    setState.copy(
        toggledFavorite = Success(
            ToggledFavorite(addedFavorite),
        ),
    )
}
