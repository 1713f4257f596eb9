/*
 * Handles a thrown error from the featured-album flow by emitting a fallback value into the
 * collector it is given.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.food.browse.discoverrecipes.presentation.model.AllAlbumFeaturedUiModel
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.AllAlbumFeatured
import kotlinx.coroutines.flow.FlowCollector

internal class AllAlbumFeaturedErrorHandler {
    // On failure an empty model is emitted instead of an error state.
    suspend operator fun invoke(
        collector: FlowCollector<Async<AllAlbumFeaturedUiModel>>,
        e: Throwable
    ) {
        // The throwable is ignored: the upper list is empty and the lower group is a default
        // AllAlbumFeatured, so the state shows no albums.
        collector.emit(
            Success(
                AllAlbumFeaturedUiModel(
                    upperAlbumFeatured = ArrayList(),
                    lowerAlbumFeatured = AllAlbumFeatured()
                )
            )
        )
    }
}
