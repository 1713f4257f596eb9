/*
 * Passes saved-food requests straight to FoodSearchClient.getFavoriteFoods, forwarding
 * isInitialLoad unchanged and suspending until the call returns.
 */
package com.belvarex.search.saved.domain

import com.belvarex.search.FoodSearchClient
import com.belvarex.search.model.SearchFood

class SavedFoodsUseCase(private val foodSearchClient: FoodSearchClient) {

    suspend fun getSavedFoods(isInitialLoad: Boolean): List<SearchFood> {
        return foodSearchClient.getFavoriteFoods(isInitialLoad)
    }
}
