/*
 * Adapts the view model's setState to a FlowCollector, so each Async value emitted for the
 * featured albums is written into State.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.airbnb.mvrx.Async
import com.belvarex.food.browse.discoverrecipes.presentation.model.AllAlbumFeaturedUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class AllAlbumFeaturedStateCollector(private val viewModel: DiscoverRecipesViewModel):
    FlowCollector<Async<AllAlbumFeaturedUiModel>> {
    /**
     * Every emission, Loading included, sets pageState to LOADED, but isLoading stays true while
     * allAlbumFeatured is Loading.
     */
    override suspend fun emit(value: Async<AllAlbumFeaturedUiModel>) = viewModel.setState {
        copy(
            allAlbumFeatured = value,
            pageState = RecipesPageState.LOADED,
        )
    }
}
