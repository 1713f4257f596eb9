package com.belvarex.food.details.recipe.presentation

/**
 * Set while the request is in flight, before the outcome is known.
 */
data class TogglingFavorite(
    // addingFavorite = false means toggling to unfavorite
    val addingFavorite: Boolean
)
