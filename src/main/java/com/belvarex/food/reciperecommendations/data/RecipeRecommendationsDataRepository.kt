/*
 * Public contract for fetching recipe recommendations for a given remaining-points count.
 */
package com.belvarex.food.reciperecommendations.data

import com.belvarex.food.reciperecommendations.model.RecipeRecommendations

interface RecipeRecommendationsDataRepository {
    suspend fun getRecipeRecommendations(remainingPoints: Int): RecipeRecommendations
}
