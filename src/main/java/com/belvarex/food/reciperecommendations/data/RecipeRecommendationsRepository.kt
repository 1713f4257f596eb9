/*
 * Cache-aside lookup: a hit for the remaining points returns at once, and a miss fetches from the
 * data source and stores the result under that count.
 */
package com.belvarex.food.reciperecommendations.data

import com.belvarex.food.common.cache.Cache
import com.belvarex.food.reciperecommendations.model.RecipeRecommendations

internal class RecipeRecommendationsRepository(
    private val cache: Cache<RecipeRecommendations>,
    private val dataSource: RecipeRecommendationsDataSource
) : RecipeRecommendationsDataRepository {

    override suspend fun getRecipeRecommendations(remainingPoints: Int): RecipeRecommendations {
        cache.get(remainingPoints)?.let { return it }
        // The source takes no points, so the same fetched result can be stored under different
        // counts.
        return dataSource.getRecipeRecommendations().also { cache.put(it, remainingPoints) }
    }
}
