/*
 * Result of a finished favorite toggle, telling whether the food was added.
 */
package com.belvarex.food.details.food.presentation

data class ToggledFavorite(
    val addedFavorite: Boolean
)
