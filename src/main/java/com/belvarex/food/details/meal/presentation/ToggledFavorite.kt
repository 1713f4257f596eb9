package com.belvarex.food.details.meal.presentation

/**
 * Represents user's favorite having toggled.
 *
 * @param addedFavorite Boolean value to check if user added or removed item from favorites.
 */

data class ToggledFavorite(val addedFavorite: Boolean)
