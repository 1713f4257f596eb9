package com.belvarex.e2etrackingflow.presentation

import com.belvarex.e2etrackingflow.data.models.RecentFoods
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.auth.isEnabled

/**
 * Fetches recent foods, optionally restricted to a specific time of day when
 * the feature flag is enabled.
 */
internal class RecentFoodsFetcher(
    private val timeOfDay: TimeOfDay?,
    private val currentState: State,
    private val viewModel: TrackingViewModel
) {
    suspend operator fun invoke(): RecentFoods {
        // With the flag off the time of day is always null, even when one was passed in.
        val effectiveTimeOfDay: TimeOfDay? = if (FoodFeature.RECENTS_MEALTIME_SPECIFIC.isEnabled()) {
            // An explicit time of day wins over the one selected in state.
            timeOfDay ?: currentState.updateTimeOfDay.selectedTimeOfDay
        } else {
            null
        }
        return viewModel.recentFoodsUseCase.getRecentFoodsByMealtime(effectiveTimeOfDay)
    }
}
