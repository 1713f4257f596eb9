/*
 * Reducer that records a favorite toggle failure by wrapping the nullable addedToFavorite flag as
 * a Success event.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success

internal class ToggleFavoriteErrorUpdate(
    private val addedToFavorite: Boolean?
) : Function1<State, State> {
  override fun invoke(it: State): State = it.copy(toggleFavoriteError = Success(ToggleFavoriteError(addedToFavorite)))
}
