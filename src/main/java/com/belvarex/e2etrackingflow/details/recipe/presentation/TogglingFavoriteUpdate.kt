/*
 * Marks a favorite toggle as in progress with the flipped flag: true gives false, false gives
 * true, and null gives false.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success

internal class TogglingFavoriteUpdate(
    private val isFavorite: Boolean?
) : Function1<State, State> {
  override fun invoke(it: State): State = it.copy(togglingFavorite = Success(TogglingFavorite(isFavorite?.not() ?: false)))
}
