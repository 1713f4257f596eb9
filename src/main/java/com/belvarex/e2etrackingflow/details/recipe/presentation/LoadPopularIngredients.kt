/*
 * Dispatches the popular-ingredients request to the view model through a no-argument callback.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

class LoadPopularIngredients(private val viewModel: RecipeDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(Action.GetPopularIngredients)
    }
}
