/*
 * Turns notes text from the recipe bottom sheet into an Action.UpdateRecipeNotes for the recipe
 * details view model.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

private class NotesChangeListener(
    private val viewModel: RecipeDetailsViewModel,
) : (String) -> Unit {

    /**
     * The text is forwarded unchanged, with no trimming or checks, so an empty string is
     * dispatched as is.
     */
    override fun invoke(newNotes: String) {
        viewModel.dispatch(
            Action.UpdateRecipeNotes(
                newNotes
            )
        )
    }

}
