/*
 * Fetches the next page of album recipes through the view model's use case and advances the offset
 * shared on the view model.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.Recipes

internal class LoadMoreCollectionsAction(
    private val viewModel: DiscoverRecipesViewModel,
    private val isGlp1: Boolean,
) {
    suspend operator fun invoke(): List<Recipes> {
        val response = viewModel
            .discoverRecipesUseCase
            .getAlbumV4(viewModel.offset, isGlp1)
        // Advance the paging offset by one page.
        viewModel.offset += 15
        return response
    }
}
