/*
 * Dispatches the delete action to the details view model when invoked.
 */
package com.belvarex.food.details.recipe.presentation

private class DeleteRecipeAction(
    private val activity: RecipeDetailsActivity
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.dispatch(Action.Delete)
    }
}
