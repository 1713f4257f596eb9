package com.belvarex.food.details.meal.presentation

/**
 * Represents user's favorite toggle error.
 *
 * @param addedFavorite Boolean value to check if user tried to add or remove item from favorites.
 */
data class ToggleFavoriteError(val addedFavorite: Boolean?)
