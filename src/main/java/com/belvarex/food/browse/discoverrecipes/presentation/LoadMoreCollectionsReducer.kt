/*
 * Folds a load-more result into State by appending the fetched recipes to the lower album group
 * taken from the constructor's initialState, and updates the paging flags on the view model.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.food.browse.discoverrecipes.DiscoverViewType
import com.belvarex.food.browse.discoverrecipes.presentation.model.AllAlbumFeaturedUiModel
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.AllAlbumFeatured
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.Recipes

internal class LoadMoreCollectionsReducer(
    private val viewModel: DiscoverRecipesViewModel,
    private val initialState: State
) {
    operator fun invoke(thisState: State, results: Async<List<Recipes>>): State {
        // Cleared for every result passed in, whether Success, Loading or Fail.
        viewModel.isLoadingMore = false
        (results as? Success)?.invoke()?.let { result ->
            val albumFeatured = initialState.allAlbumFeatured.invoke()?.lowerAlbumFeatured
            // The base list comes from initialState, not thisState; for example 3 initial recipes
            // plus a page of 15 gives 18.
            val featured: List<Recipes> =
                ((albumFeatured?.recipes ?: ArrayList()) + result).toList()
            val last = result.lastOrNull()
            // An empty page leaves hasMore unchanged; otherwise the last recipe's flag decides,
            // and null counts as false.
            last?.let {
                viewModel.hasMore = last.hasMore == true
            }
            val allAlbumFeatured = AllAlbumFeatured(
                viewType = DiscoverViewType.COLLECTION_CARD.viewType,
                recipes = featured
            )
            return thisState.copy(
                allAlbumFeatured = Success(
                    AllAlbumFeaturedUiModel(
                        upperAlbumFeatured = initialState.allAlbumFeatured.invoke()?.upperAlbumFeatured
                            ?: ArrayList(),
                        lowerAlbumFeatured = allAlbumFeatured
                    )
                )
            )
        } ?: run {
            // Any result other than Success keeps the current albums and only sets pageState to
            // LOAD_MORE.
            return thisState.copy(pageState = RecipesPageState.LOAD_MORE)
        }
    }
}
