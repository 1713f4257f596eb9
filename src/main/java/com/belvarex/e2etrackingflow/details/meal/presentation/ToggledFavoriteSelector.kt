/*
 * Reads the toggledFavorite field from the given screen State.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal object ToggledFavoriteSelector {
    fun get(state: State) = state.toggledFavorite
}
