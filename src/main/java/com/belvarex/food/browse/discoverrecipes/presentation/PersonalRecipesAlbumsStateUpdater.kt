/*
 * Builds a state that swaps in a new list of upper albums, keeps the rest of the loaded album
 * model and flags the page as a personal recipes header update.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.airbnb.mvrx.Success
import com.belvarex.food.browse.discoverrecipes.presentation.model.AllAlbumFeaturedUiModel
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.AllAlbumFeatured

internal class PersonalRecipesAlbumsStateUpdater(
    private val state: State,
    private val updatedAlbums: ArrayList<AllAlbumFeatured>
) : (State) -> State {
    override fun invoke(setState: State): State {
        // The album model is read from the captured state, not from setState. It must already be
        // loaded, or the !! throws.
        val allAlbumFeaturedSuccess: AllAlbumFeaturedUiModel = state.allAlbumFeatured()!!
        return setState.copy(
            allAlbumFeatured = Success(
                allAlbumFeaturedSuccess.copy(
                    upperAlbumFeatured = updatedAlbums
                )
            ),
            pageState = RecipesPageState.PERSONAL_RECIPES_HEADER_UPDATE
        )
    }
}
