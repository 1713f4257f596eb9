/*
 * Dispatches a request for more popular ingredients, and adds the view model step that fetches a
 * larger page and appends only the new items.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class LoadMorePopularIngredients(
    private val viewModel: MealDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(Action.LoadMorePopularIngredients)
    }
}

internal suspend fun MealDetailsViewModel.loadMorePopularIngredients(
    pageLimit: Long,
    currentPopularIngredients: List<FoodItemUiModel>
): List<FoodItemUiModel> {
    // A limit above 100 stops paging. For example, 120 becomes null here, so no fetch is made and
    // the current list is returned as it is.
    val newPageLimit = pageLimit.takeIf {
        it <= 100L
    }
    return newPageLimit?.let {
        val items = useCase.getPopularIngredients(it)
        // Only the items past those already held are appended, treating the result as cumulative.
        currentPopularIngredients + items.drop(currentPopularIngredients.size)
    } ?: currentPopularIngredients
}
