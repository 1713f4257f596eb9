/*
 * Picks the TrackingViewModel removal call for a tracked food item by its quick-add flag.
 */
package com.belvarex.e2etrackingflow.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.model.TimeOfDay

internal suspend fun TrackingViewModel.handleRemoveTrackedItem(foodItem: FoodItemUiModel, mealTime: TimeOfDay) {
    // Only the quick-add path is given the meal time.
    if (foodItem.isQuickAdd) {
        removeQuickAddTrackedItem(selectedFood = foodItem, mealDate = mealTime)
    } else {
        removeTrackedItem(trackedFood = foodItem)
    }
}
