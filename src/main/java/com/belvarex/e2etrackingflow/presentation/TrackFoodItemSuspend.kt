/*
 * Tracks one food item for the meal time and date held in a state captured at construction, then
 * reloads recent foods unless the item is a quick add.
 */
package com.belvarex.e2etrackingflow.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.model.TimeOfDay

private class TrackFoodItemSuspend(
    val currentState: State,
    val viewModel: TrackingViewModel,
    val foodItem: FoodItemUiModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        val timeOfDay = currentState.run {
            // A known trackedMealTime wins, and UNKNOWN falls back to the time of day chosen in
            // updateTimeOfDay.
            trackedMealTime.takeUnless { it == TimeOfDay.UNKNOWN }
                ?: updateTimeOfDay.selectedTimeOfDay
        }
        viewModel.track(foodItem, timeOfDay, currentState.updateTimeOfDay.selectedDate)
        if (!foodItem.isQuickAdd) viewModel.getRecentFoodsList()
    }
}
