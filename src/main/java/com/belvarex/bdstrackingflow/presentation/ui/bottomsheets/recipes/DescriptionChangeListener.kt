/*
 * Turns description text from the recipe bottom sheet into an Action.UpdateRecipeDescription for
 * the recipe details view model.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

private class DescriptionChangeListener(
    private val viewModel: RecipeDetailsViewModel,
) : (String) -> Unit {

    /**
     * The text is forwarded unchanged, so an empty string clears nothing here and is dispatched
     * like any other value.
     */
    override fun invoke(newDescription: String) {
        viewModel.dispatch(
            Action.UpdateRecipeDescription(
                newDescription
            )
        )
    }

}
