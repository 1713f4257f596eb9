/*
 * Runs a personalised segmented food search for meal planning, passing 0 and 20 as the paging
 * arguments along with a fixed dashboard config and origin tag.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.domain

import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.model.SegmentedSearchResult

class MealPlanningSearchFoodsUseCase(private val client: FoodSearchClient) {
    suspend fun getSearchMealResult(query: String): SegmentedSearchResult {
        // An empty query becomes a single space, so the client never receives an empty string; ""
        // turns into " " while "egg" passes unchanged.
        val searchQuery = if (query.isEmpty()) " " else query

        return client.getSearchResultsWithSegmentedSearchPersonalization(
            searchQuery,
            0,
            20,
            CmxConfig.FOOD_DASHBOARD,
            ORIGIN_CONSTRUCTOR
        )
    }

    companion object {
        /**
         * Origin tag sent with every search made through this use case.
         */
        private const val ORIGIN_CONSTRUCTOR = "Constructor"
    }
}
