/*
 * Reducer that stores an async search outcome as searchResults and leaves every other State field
 * unchanged.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

/**
 * The outcome may be Loading, Success or Fail; it is stored as given.
 */
val searchIngredientsResult: (State, Async<List<FoodItemUiModel>>) -> State = { state: State, result: Async<List<FoodItemUiModel>> ->
    state.copy(
        searchResults = result,
    )
}
