package com.belvarex.e2etrackingflow.details.recipe.presentation

class LoadMorePopularIngredients(private val viewModel: RecipeDetailsViewModel) : () -> Unit {
    /**
     * Fetches the next page of popular ingredients; takes no query.
     */
    override fun invoke() {
        viewModel.dispatch(Action.LoadMorePopularIngredients)
    }
}
