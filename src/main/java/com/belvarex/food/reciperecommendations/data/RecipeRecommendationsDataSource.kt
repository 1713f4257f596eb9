/*
 * Internal, parameterless source of recipe recommendations, used by the caching repository.
 */
package com.belvarex.food.reciperecommendations.data

import com.belvarex.food.reciperecommendations.model.RecipeRecommendations

internal interface RecipeRecommendationsDataSource {
    suspend fun getRecipeRecommendations(): RecipeRecommendations
}
