/*
 * Like LoadPopularIngredients, this dispatches GetPopularIngredients to the view model.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

class ReloadPopularIngredients(private val viewModel: RecipeDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(Action.GetPopularIngredients)
    }
}
