/*
 * Turns the result of loading a scanned food's details into the state's scannedItem.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.food.details.food.domain.FoodItemDetails

internal object LoadScannedItemReducer : (State, Async<FoodItemDetails>) -> State {
    override fun invoke(state: State, result: Async<FoodItemDetails>): State {
        // Only a Success carries a value, which is mapped to a UI model; Loading, Fail and
        // Uninitialized all set scannedItem to null.
        return if (result is Success) {
            state.copy(
                scannedItem = FoodItemUiModelMapper.toFoodItemUiModel(foodItem = result().item)
            )
        } else {
            state.copy(scannedItem = null)
        }
    }
}
