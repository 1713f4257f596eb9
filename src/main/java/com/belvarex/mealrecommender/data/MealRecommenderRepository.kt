/*
 * Contract for fetching ranked recipes filtered by tags and a points range, suspending until the
 * result arrives.
 */
package com.belvarex.mealrecommender.data

import com.belvarex.food.whatsinyourfridge.model.RecipeRankerResponse

internal interface MealRecommenderRepository {
    suspend fun getRecipesRankerCoroutine(
        tags: List<String>, minPoints: Int, maxPoints: Int
    ): RecipeRankerResponse
}
