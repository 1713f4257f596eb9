/*
 * Carries a nullable, private addedFavorite flag that still counts in equality.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

data class ToggleFavoriteError(
    private val addedFavorite: Boolean?
)
