/*
 * Passes each updated query straight to searchIngredients on the view model instead of dispatching
 * an action, unlike the other handlers here.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal class SearchIngredientsFromSearch(
    private val viewModel: MealDetailsViewModel,
) : (String) -> Unit {
    override fun invoke(updatedQuery: String) {
        viewModel.searchIngredients(updatedQuery)
    }
}
