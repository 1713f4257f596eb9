/*
 * Holds the Mavericks state of the recipes screen: the featured-album load result, the page phase
 * and one updated recipe, all starting empty.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.food.browse.discoverrecipes.presentation.model.AllAlbumFeaturedUiModel
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.Recipes

internal data class State(
    val allAlbumFeatured: Async<AllAlbumFeaturedUiModel> = Uninitialized,
    val pageState: RecipesPageState = RecipesPageState.IDLE,
    val updatedFeaturedRecipe: Recipes? = null,
) : MavericksState {
    /**
     * True when either the album load is in flight or the page phase is LOADING.
     */
    val isLoading: Boolean
        get() = allAlbumFeatured is Loading || pageState == RecipesPageState.LOADING
}
