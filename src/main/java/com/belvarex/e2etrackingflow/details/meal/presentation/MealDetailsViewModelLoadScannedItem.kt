/*
 * Reducer for the result of loading a scanned item. On Success it maps the loaded food item to a
 * UI model and stores it as selectedMealItem.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.food.details.food.domain.FoodItemDetails

object MealDetailsViewModelLoadScannedItem : (State, Async<FoodItemDetails>) -> State {
    override fun invoke(
        currentState: State,
        result: Async<FoodItemDetails>
    ): State {
        // Loading, Fail and Uninitialized all clear the selection to null.
        return if (result is Success)
            currentState.copy(
                selectedMealItem = FoodItemUiModelMapper.toFoodItemUiModel(result.invoke().item)
            )
        else
            currentState.copy(
                selectedMealItem = null
            )
    }
}
