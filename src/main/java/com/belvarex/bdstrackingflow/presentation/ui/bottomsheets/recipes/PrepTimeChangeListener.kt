/*
 * Turns prep-time text from the recipe bottom sheet into an Action.UpdatePrepTime for the recipe
 * details view model.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

private class PrepTimeChangeListener(
    private val viewModel: RecipeDetailsViewModel,
) : (String) -> Unit {

    /**
     * The text is passed on unchanged, with no trimming or checks, so an empty string is
     * dispatched as is.
     */
    override fun invoke(newPrepTime: String) {
        viewModel.dispatch(
            Action.UpdatePrepTime(
                newPrepTime
            )
        )
    }

}
