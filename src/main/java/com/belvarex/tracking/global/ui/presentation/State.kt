/*
 * Immutable Mavericks state for the global tracking screen: recent foods, the chosen meal time,
 * whether an item was tracked, and error and loading flags.
 */
package com.belvarex.tracking.global.ui.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.getDefaultTimeOfDay

data class State(
    val recentFoods: List<FoodItemUiModel> = emptyList(),
    val selectedMealtime: TimeOfDay = getDefaultTimeOfDay(),
    val itemTracked: Boolean = false,
    val isServerError: Boolean = false,
    val isConnectionError: Boolean = false,
    val isLoading: Boolean = true,
    val hasGlp: Boolean = false,
) : MavericksState {
    /**
     * Set once as each instance is built, so copy() with new recentFoods recomputes it.
     */
    val isEmpty: Boolean = recentFoods.isEmpty()
}
