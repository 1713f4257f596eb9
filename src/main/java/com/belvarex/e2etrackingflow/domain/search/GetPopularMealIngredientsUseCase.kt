/*
 * Loads popular search recommendations up to the given limit and maps each hit to a
 * FoodItemUiModel for meal ingredient suggestions.
 */
package com.belvarex.e2etrackingflow.domain.search

import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

class GetPopularMealIngredientsUseCase(
    private val foodSearchClient: FoodSearchClient
) {

    suspend fun getPopularIngredients(limit: Long): List<FoodItemUiModel> {
        // A response with null hits gives an empty list, so callers never receive null.
        return foodSearchClient.getPopularSearchRecommendations(limit)
            .hits
            ?.map {
                FoodItemUiModelMapper.toFoodItemUiModel(it)
            }
            ?: listOf()
    }
}
