/*
 * Payload for a failed favorite toggle; unlike ToggledFavorite, addedFavorite is nullable.
 */
package com.belvarex.food.details.food.presentation

data class ToggleFavoriteError(
    val addedFavorite: Boolean?
)
