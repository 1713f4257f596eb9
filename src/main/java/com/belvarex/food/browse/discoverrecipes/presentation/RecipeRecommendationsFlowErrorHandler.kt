/*
 * Recovers a failed recommendations flow by emitting a default-constructed RecipeRecommendations,
 * so collectors get a value in place of the error, which is ignored.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.belvarex.food.reciperecommendations.model.RecipeRecommendations
import kotlinx.coroutines.flow.FlowCollector

internal object RecipeRecommendationsFlowErrorHandler {
    suspend operator fun invoke(
        it: FlowCollector<RecipeRecommendations>,
        error: Throwable
    ) {
        val fallbackObject = RecipeRecommendations()
        it.emit(fallbackObject)
    }
}
