package com.belvarex.e2etrackingflow.details.meal.presentation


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

        // Failures are reduced like results: the reducer keeps the requested page and limit.
        viewModel.run {
            suspend { loadMorePopularIngredients(pageSize, popularIngredients) }.executeOf(
                LoadMorePopularIngredientsReducer(pageNumber, pageSize)
            )
        }
    }
}
