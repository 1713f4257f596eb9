/*
 * Holds whether a favorite toggle ended in the item being added as a favorite.
 */
package com.belvarex.e2etrackingflow.details.food.presentation

data class ToggledFavorite(val addedFavorite: Boolean)
