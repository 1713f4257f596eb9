/*
 * Adapts the Retrofit service to the data-source interface by forwarding each request straight to
 * the network, with no caching or mapping.
 */
package com.belvarex.food.reciperecommendations.service

import com.belvarex.food.reciperecommendations.data.RecipeRecommendationsDataSource
import com.belvarex.food.reciperecommendations.model.RecipeRecommendations

class RecipeRecommendationsNetworkSource(
    private val service: RecipeRecommendationsService
) : RecipeRecommendationsDataSource {

    override suspend fun getRecipeRecommendations(): RecipeRecommendations {
        return service.getRecipeRecommendations()
    }
}
