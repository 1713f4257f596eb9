/*
 * Sends My Food screen analytics events through one private helper that attaches the screen name
 * given at construction.
 */
package com.belvarex.food.myfood.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.e2etrackingflow.analytics.trackAction
import com.belvarex.e2etrackingflow.analytics.value
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.myfood.domain.MyFoodTab

/**
 * Tracks screen-level interactions with My Food. Extra parameters can be
 * added per action.
 */
class MyFoodAnalytics(
        private val analytics: Analytics,
        private val screenName: ScreenName) {

    /**
     * A null item id is sent as an empty string, because the params map cannot hold null values.
     */
    fun foodItemTapped(foodItem: FoodItemUiModel) = track("tap_food_item",
            mapOf("id" to (foodItem.id ?: ""),
            "type" to foodItem.foodType.value()))

    fun searchStarted(query: String, page: Int) {
        // Only a non-empty query on page 0 is tracked, so loading later pages or an empty query
        // sends nothing.
        if (query.isNotEmpty() && page == 0) {
            track("search")
        }
    }

    fun searchResultsShown() = track("search_results")

    fun noSearchResultsShown() = track("search_empty")

    fun tabTapped(tab: MyFoodTab) = track(
            when (tab) {
                MyFoodTab.FOODS -> "my_foods_tab"
                MyFoodTab.RECIPES -> "my_recipes_tab"
                MyFoodTab.MEALS -> "my_meals_tab"
            })

    /**
     * Every event goes through here with the fixed screen name, and events without extra data get
     * an empty map.
     */
    private fun track(action: String, params: Map<String, Any> = emptyMap()) {
        trackAction(analytics, screenName, action, params)
    }
}
