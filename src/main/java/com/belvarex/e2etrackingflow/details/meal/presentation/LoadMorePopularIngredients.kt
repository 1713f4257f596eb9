package com.belvarex.e2etrackingflow.details.meal.presentation

/**
 * Requests the next page of popular ingredients.
 */
internal class LoadMorePopularIngredients(
    private val viewModel: MealDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(Action.LoadMorePopularIngredients)
    }
}
