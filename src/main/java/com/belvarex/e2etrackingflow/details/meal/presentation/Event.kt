/*
 * Sealed event type whose single case carries one food item ui model.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

sealed class Event{
    data class HandleItemClicked(val foodItemUiModel: FoodItemUiModel) : Event()
}
