/*
 * Retrofit endpoint for personalized recipe recommendations; the suspend call returns the decoded
 * body inside a coroutine.
 */
package com.belvarex.food.reciperecommendations.service

import com.belvarex.food.reciperecommendations.model.RecipeRecommendations

import retrofit2.http.GET

interface RecipeRecommendationsService {
    @GET("api/v3/cmx/members/~/personalized-recipe-recommendations")
    suspend fun getRecipeRecommendations(): RecipeRecommendations
}
