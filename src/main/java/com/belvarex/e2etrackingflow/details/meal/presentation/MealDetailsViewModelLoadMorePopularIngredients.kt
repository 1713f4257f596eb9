package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.execute

/**
 * Starts the next page of popular ingredients from the current state and hands the result to the
 * reducer through MvRx execute.
 */
internal class MealDetailsViewModelLoadMorePopularIngredients(private val viewModel: MealDetailsViewModel) :
    (State) -> Unit {
    override fun invoke(currentState: State) {
        val popularIngredients = currentState.popularIngredients() ?: emptyList()
        // Pages move forward one at a time; the reducer gets this number along with the size used.
        val pageNumber = currentState.popularIngredientsPage + 1

        // grow the page limit by 20 while it is at most 100
        val pageSize: Long =
            if (currentState.pageLimit <= 100L) currentState.pageLimit + 20L else currentState.pageLimit

        // The null slot is the dispatcher argument; failures are reduced by
        // LoadMorePopularIngredientsFailed.
        viewModel.execute(
            LoadMorePopularIngredientsRequest(
                pageSize,
                viewModel,
                popularIngredients
            ), null, LoadMorePopularIngredientsFailed, LoadMorePopularIngredientsReducer(
                pageNumber,
                pageSize
            )
        )
    }
}
