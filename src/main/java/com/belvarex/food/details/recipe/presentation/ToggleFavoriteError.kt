/*
 * Payload for a failed favorite toggle; unlike ToggledFavorite, addedFavorite may be null.
 */
package com.belvarex.food.details.recipe.presentation

data class ToggleFavoriteError(
    val addedFavorite: Boolean?
)
