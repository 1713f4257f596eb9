/*
 * Passes each updated query straight to the view model's searchIngredients rather than through
 * dispatch.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

class SearchIngredients(
    private val viewModel: RecipeDetailsViewModel
) : (String) -> Unit {
    override fun invoke(updatedQuery: String) {
        viewModel.searchIngredients(updatedQuery)
    }
}
