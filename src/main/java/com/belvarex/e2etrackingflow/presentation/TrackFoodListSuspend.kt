/*
 * Converts each item to a trackable item for a single time of day and tracks them all in one
 * use-case call.
 */
package com.belvarex.e2etrackingflow.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.util.toLocalDateString
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.myday.common.main.common.models.TrackedResponse
import java.util.Date

internal class TrackFoodListSuspend(
    val foodItemList: List<FoodItemUiModel>,
    val viewModel: TrackingViewModel,
    val date: Date,
    val timeOfDay: TimeOfDay
) : suspend () -> TrackedResponse? {
    override suspend fun invoke() =
        foodItemList.map { it.toTrackableItem(timeOfDay) }.let {
            // The date goes in as a string from toLocalDateString, and the nullable response is
            // returned as trackFoodsList gives it.
            viewModel.foodTrackerUseCase.trackFoodsList(date.toLocalDateString(), it)
        }
}
