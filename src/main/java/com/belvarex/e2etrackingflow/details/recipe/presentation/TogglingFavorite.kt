/*
 * Holds a private addingFavorite flag that takes part in equals and hashCode.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

data class TogglingFavorite(
    private val addingFavorite: Boolean
)
