/*
 * Payload while a favorite toggle runs, telling whether it is adding.
 */
package com.belvarex.food.details.food.presentation

data class TogglingFavorite(
    val addingFavorite: Boolean
)
