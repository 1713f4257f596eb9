/*
 * Holds the addedFavorite flag that ToggleFavoriteReducer stores as its Success value.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

data class ToggledFavorite(
    val addedFavorite: Boolean
)
