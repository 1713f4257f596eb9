/*
 * Turns a search query into a load-more-ingredients action dispatched to the view model.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

class LoadMoreIngredients(private val viewModel: RecipeDetailsViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.dispatch(Action.LoadMoreIngredients(query))
    }
}
