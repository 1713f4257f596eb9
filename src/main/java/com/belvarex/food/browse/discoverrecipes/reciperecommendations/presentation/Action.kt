/*
 * Defines the two actions the screen sends to its view model.
 */
package com.belvarex.food.browse.discoverrecipes.reciperecommendations.presentation

import com.belvarex.search.model.SearchFood

sealed class Action {
    object Load : Action()
    data class ToggleFavorite(val item: SearchFood) : Action()
}
