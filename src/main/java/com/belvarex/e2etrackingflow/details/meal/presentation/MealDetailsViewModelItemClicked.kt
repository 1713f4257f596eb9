/*
 * Reducer that records the clicked food item as a HandleItemClicked event in state and leaves the
 * other fields unchanged.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class MealDetailsViewModelItemClicked(
    private val foodItemUiModel: FoodItemUiModel
) : (State) -> State {
    override fun invoke(currentState: State) = currentState.copy(
        event = Event.HandleItemClicked(foodItemUiModel)
    )
}
