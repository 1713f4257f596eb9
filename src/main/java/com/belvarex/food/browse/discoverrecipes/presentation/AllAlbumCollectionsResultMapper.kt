/*
 * Turns the loaded album pages, an optional personal recipes header and the recommendations with
 * their optional card template into a successful async UI model. It first records on the view
 * model whether more albums can be fetched, then leaves building the model to the view model's
 * recommended-recipes loader.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.food.browse.discoverrecipes.presentation.model.AllAlbumFeaturedUiModel
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.AllAlbumFeatured
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.Recipes
import com.belvarex.food.browse.model.PersonalRecipesHeaderModel
import com.belvarex.food.reciperecommendations.model.RecipeRecommendations
import com.belvarex.space.mydaysummary.mydaytemplate.model.MyDayCardTemplate

internal class AllAlbumCollectionsResultMapper(
    private val viewModel: DiscoverRecipesViewModel
) {
    suspend operator fun invoke(
        recipesHeader: PersonalRecipesHeaderModel?,
        albumsResult: List<Recipes?>,
        recommendationsTemplatePair: Pair<RecipeRecommendations, MyDayCardTemplate?>
    ): Async<AllAlbumFeaturedUiModel> {
        val recommendations = recommendationsTemplatePair.first
        val template = recommendationsTemplatePair.second
        // Only the last page decides paging. A null last page or an empty list leaves hasMore
        // unchanged, and a null hasMore flag counts as false.
        albumsResult.lastOrNull()?.let { lastRecipes ->
            viewModel.hasMore = lastRecipes.hasMore == true
        }
        val model = AllAlbumFeatured(upperAlbumFeatured = albumsResult)
        return Success(
            viewModel.loadRecommendedRecipes(model, recommendations, template, recipesHeader)
        )
    }
}
