/*
 * Sends each search query to the view model as a LoadMoreIngredients action, asking for more
 * results.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal class LoadMoreIngredientsFromSearch(
    private val viewModel: MealDetailsViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.dispatch(Action.LoadMoreIngredients(query))
    }
}
