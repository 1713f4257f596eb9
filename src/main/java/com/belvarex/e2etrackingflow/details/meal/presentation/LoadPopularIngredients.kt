/*
 * Sends a GetPopularIngredients action to the view model when invoked, with no arguments.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal class LoadPopularIngredients(
    private val viewModel: MealDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(Action.GetPopularIngredients)
    }
}
