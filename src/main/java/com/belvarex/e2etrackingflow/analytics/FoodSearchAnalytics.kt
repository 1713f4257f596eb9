/*
 * Tracks user actions on the food search screen. The class holds one Analytics instance, and most
 * methods send a fixed action name through the private track helper, which adds the search screen
 * name. Some events are filtered first: empty queries and result pages after the first are
 * dropped. Search submission goes out as a structured event instead of through the helper.
 */
package com.belvarex.e2etrackingflow.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay

class FoodSearchAnalytics constructor(private val analytics: Analytics) {

    private val screenName = ScreenName(TrackingFlowAnalyticsConstants.Search.SCREEN_NAME)

    fun trackFoodTrackedSnackbarAppeared() {
        track("food_tracked_snackbar_appear")
    }

    fun trackFoodNotTrackedSnackbarAppeared() {
        track("food_not_tracked_snackbar_appear")
    }

    fun trackUndoFoodTrackedSnackbarAppeared() {
        track("food_tracked_snackbar_undo")
    }

    fun trackBarcodeClicked() {
        track("nav_barcode")
    }

    /**
     * Nothing is tracked when type is null. A null id becomes an empty string. The "type" param is
     * the FoodSourceType value itself, not a string.
     */
    fun trackFoodItemClicked(type: FoodSourceType?, id: String?) {
        type?.let {
            track("tap_food_item", mapOf(
                    "type" to type,
                    "id" to (id ?: "")
            ))
        }
    }

    /**
     * An empty query counts as no search, so no event is sent.
     */
    fun trackSearchStarted(query: String) {
        if (query.isNotEmpty()) {
            track("search")
        }
    }

    fun trackSearchResultsShown(query: String, page: Int, itemsCount: Int) {
        if (query.isEmpty()) {
            return
        }

        // Only the first page (page 0) reports. If it has zero items, "search_empty" is sent;
        // otherwise "search_results" is sent. Later pages send nothing.
        when (page) {
            0 -> {
                if (itemsCount == 0) {
                    track("search_empty")
                } else {
                    track("search_results")
                }
            }
        }

    }

    fun trackSearchSubmitted(
            query: String,
            foodNumResults: Int?,
            foodItemIds: Set<String>?,
            recipeNumResults: Int?,
            recipeItemIds: Set<String>?
    ) {
        // The item id sets and counts are nullable and are passed to the Submit event unchanged.
        analytics.forScreen(screenName)
                .track(AnalyticsEvent.SearchBar.Submit(query, foodNumResults, foodItemIds,
                        recipeNumResults, recipeItemIds))
    }

    fun trackImmediateTrackedFood(item: FoodItemUiModel, timeOfDay: TimeOfDay) {
        // The checks run in order food, meal, recipe, and the first match wins. If the item is
        // none of these, nothing is tracked. Each branch sends the shared params plus
        // tracking_same_as_yesterday set to false.
        when {
            item.isFood() -> track("tracking_immediate_trackedfood", item.getAnalyticsParams(timeOfDay)
                    + mapOf("tracking_same_as_yesterday" to false))
            item.isMeal() -> track("tracking_immediate_trackedmeal", item.getAnalyticsParams(timeOfDay)
                    + mapOf("tracking_same_as_yesterday" to false))
            item.isRecipe() -> track("tracking_immediate_trackedrecipe", item.getAnalyticsParams(timeOfDay)
                    + mapOf("tracking_same_as_yesterday" to false))
        }
    }

    fun trackNavPhotoTracker() {
        track("nav_photo_tracker")
    }

    /**
     * With no params given, an empty map is sent.
     */
    private fun track(action: String, params: Map<String, Any> = mapOf()) {
        analytics.trackAction(screenName, action, params)
    }
}
