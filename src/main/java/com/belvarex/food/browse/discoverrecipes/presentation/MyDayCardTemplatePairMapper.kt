/*
 * Pairs the recipe recommendations with the My Day card template that the view model derives from
 * them. The result is the pair AllAlbumCollectionsResultMapper takes. The template may be null,
 * and the recommendations pass through unchanged.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.belvarex.food.reciperecommendations.model.RecipeRecommendations
import com.belvarex.space.mydaysummary.mydaytemplate.model.MyDayCardTemplate

internal class MyDayCardTemplatePairMapper(
    private val viewModel: DiscoverRecipesViewModel
) {
    suspend operator fun invoke(
        it: RecipeRecommendations
    ): Pair<RecipeRecommendations, MyDayCardTemplate?> {
        val myDayCardTemplate = viewModel.getMyDayCardTemplate(it)
        return it to myDayCardTemplate
    }
}
