/*
 * Reducer for fetching a further page of popular ingredients: it clears search results, replaces
 * popularIngredients with the payload, and records the requested page and page limit.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

class LoadMorePopularIngredientsReducer(
    private val newPage: Int,
    private val pageLimit: Long
) : (State, Async<List<FoodItemUiModel>>) -> State {
    override fun invoke(
        state: State,
        payload: Async<List<FoodItemUiModel>>
    ): State = state.copy(
        searchResults = Uninitialized,
        popularIngredients = payload,
        popularIngredientsPage = newPage,
        pageLimit = pageLimit
    )
}
