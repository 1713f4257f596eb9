/*
 * Page phases: State.isLoading checks LOADING, the collector sets LOADED, the reducer sets
 * LOAD_MORE.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

internal enum class RecipesPageState {
    IDLE,
    LOADING,
    LOADED,
    LOAD_MORE,
    RECOMMENDED_FAV_UPDATE,
    FEATURED_FAV_UPDATE,
    PERSONAL_RECIPES_HEADER_UPDATE
}
