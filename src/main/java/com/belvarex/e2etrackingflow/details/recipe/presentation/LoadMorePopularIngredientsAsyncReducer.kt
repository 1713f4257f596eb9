/*
 * Applies each async update of a popular-ingredients page request: the result replaces
 * popularIngredients, search results are reset to Uninitialized, and the page number and limit the
 * request was started with are stored alongside it.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class LoadMorePopularIngredientsAsyncReducer(
    private val newPage: Int,
    private val pageLimit: Long,
) : (State, Async<List<FoodItemUiModel>>) -> State {
    override fun invoke(
        currentState: State,
        resultState: Async<List<FoodItemUiModel>>,
    ): State =
        currentState.copy(
            searchResults = Uninitialized,
            popularIngredients = resultState,
            popularIngredientsPage = newPage,
            pageLimit = pageLimit,
        )
}
