/*
 * Turns the async result of loading a scanned food item into state. A success is converted by
 * FoodItemUiModelMapper into scannedFoodItemUiModel. A failure is logged and, like any other
 * non-success state, clears that field to null.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import android.util.Log
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.food.details.food.domain.FoodItemDetails
import timber.log.Timber

internal object LoadScannedItemReducer : (State, Async<FoodItemDetails>) -> State {
    override operator fun invoke(
        currentState: State,
        resultState: Async<FoodItemDetails>,
    ): State =
        when (resultState) {
            is Fail -> {
                val tree = Timber.tagged("RecipeDetailsViewModel")
                // The error is logged only when the tagged tree reports the error level as
                // loggable.
                if (tree.isLoggable(Log.ERROR, null)) {
                    tree.rawLog(Log.ERROR, null, resultState.error, "Failed to load scanned item")
                }
                currentState.copy(scannedFoodItemUiModel = null)
            }
            is Success -> {
                currentState.copy(
                    scannedFoodItemUiModel = FoodItemUiModelMapper.toFoodItemUiModel(resultState.invoke().item),
                )
            }
            else -> {
                // Loading or Uninitialized also null the field, so an earlier item is not kept
                // while a new one loads.
                currentState.copy(scannedFoodItemUiModel = null)
            }
        }
}
