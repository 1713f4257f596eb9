/*
 * Emits Loading into a featured-album collector; while that value is in State, State.isLoading
 * reports true.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.belvarex.food.browse.discoverrecipes.presentation.model.AllAlbumFeaturedUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class AllAlbumFeaturedLoadingEmitter {
    suspend operator fun invoke(collector: FlowCollector<Async<AllAlbumFeaturedUiModel>>) {
        collector.emit(Loading())
    }
}
