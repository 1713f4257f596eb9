/*
 * Sends analytics for the ingredient search screen and the ingredient details screen, each under
 * its own public screen name. Every method sends one fixed action through trackAction, and callers
 * pass the Analytics instance each time. The search methods report result states, taps and portion
 * changes. The details methods report ingredients being added, removed and updated. Both screens
 * use the same "back_nav" action, so only the screen name tells them apart.
 */
package com.belvarex.e2etrackingflow.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName

object IngredientsAnalytics {

    val ingredientSearchScreenName = ScreenName(TrackingFlowAnalyticsConstants.IngredientSearch.SCREEN_NAME)

    val ingredientDetailsScreenName = ScreenName(TrackingFlowAnalyticsConstants.IngredientDetails.SCREEN_NAME)

    //Ingredient search analytics

    fun trackOnSearchResultsEmpty(analytics: Analytics) {
        analytics.trackAction(ingredientSearchScreenName, "search_empty")
    }

    fun trackOnSearchResults(analytics: Analytics) {
        analytics.trackAction(ingredientSearchScreenName, "search_results")
    }

    fun trackOnPlusIconClicked(analytics: Analytics) {
        analytics.trackAction(ingredientSearchScreenName, "add_ingredient")
    }

    fun trackOnPortionChanged(analytics: Analytics) {
        analytics.trackAction(ingredientSearchScreenName, "portion_changed")
    }

    /**
     * The id and type are sent exactly as given, with no empty-string fallback.
     */
    fun trackOnFoodItemTapped(analytics: Analytics, id: String, type: String) {
        analytics.trackAction(ingredientSearchScreenName, "tap_food_item",
                mapOf("type" to type, "id" to id)
        )
    }

    fun trackOnBackNavigationTap(analytics: Analytics) {
        analytics.trackAction(ingredientSearchScreenName, "back_nav")
    }

    //Ingredient Details analytics

    fun trackIngredientAdded(analytics: Analytics) {
        analytics.trackAction(ingredientDetailsScreenName, "ingredient_added")
    }

    fun trackIngredientRemoved(analytics: Analytics) {
        analytics.trackAction(ingredientDetailsScreenName, "ingredient_removed")
    }

    fun trackIngredientUpdate(analytics: Analytics) {
        analytics.trackAction(ingredientDetailsScreenName, "updating_ingredient_updated")
    }

    /**
     * This sends the same action name as trackOnBackNavigationTap, but under the details screen
     * name.
     */
    fun trackIngredientDetailBackNavigationTap(analytics: Analytics) {
        analytics.trackAction(ingredientDetailsScreenName, "back_nav")
    }
}
