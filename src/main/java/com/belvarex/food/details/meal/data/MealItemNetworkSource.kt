/*
 * Removes a tracked meal item on the server by its entry id.
 */
package com.belvarex.food.details.meal.data

import com.belvarex.food.common.requests.TrackItemRequest
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.food.common.util.toLocalDateString
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.meals.model.MealItem
import com.belvarex.foundation.manager.TrackerDateManager

class MealItemNetworkSource(private val trackingService: FoodTrackingService,
                            private val trackerDateManager: TrackerDateManager)
    : MealItemSource {

    override suspend fun removeMealItem(meal: Meal, mealItem: MealItem, entryId: String?) {
        // Nothing is sent for a meal with no trackedDate; when one exists, the delete uses the
        // tracker manager's current date, not trackedDate, and marks the entry as not quick add.
        meal.trackedDate?.let {
            trackingService.deleteTrackedItem(trackerDateManager.getTrackerDate().toLocalDateString(),
                    listOf(TrackItemRequest(entryId, false)))
        }
    }
}
