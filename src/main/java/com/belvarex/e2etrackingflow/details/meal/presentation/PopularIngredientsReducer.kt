/*
 * Reducer for the first popular-ingredients page: it stores the payload, clears search results and
 * the search query, and resets the page counter to 0.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

object PopularIngredientsReducer : (State, Async<List<FoodItemUiModel>>) -> State {
    override fun invoke(state: State, payload: Async<List<FoodItemUiModel>>): State = state.copy(
        searchResults = Uninitialized,
        popularIngredients = payload,
        ingredientSearchQuery = "",
        popularIngredientsPage = 0
    )
}
