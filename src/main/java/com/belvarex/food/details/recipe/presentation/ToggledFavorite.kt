/*
 * Payload for a completed favorite toggle, recording whether it added a favorite.
 */
package com.belvarex.food.details.recipe.presentation

data class ToggledFavorite(
    val addedFavorite: Boolean
)
