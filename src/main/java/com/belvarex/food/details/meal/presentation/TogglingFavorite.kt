package com.belvarex.food.details.meal.presentation

/**
 * Represents user's favorite toggling in progress.
 *
 * @param addingFavorite Boolean value to check if user is trying to add or remove item from favorites.
 */

data class TogglingFavorite(val addingFavorite: Boolean)
