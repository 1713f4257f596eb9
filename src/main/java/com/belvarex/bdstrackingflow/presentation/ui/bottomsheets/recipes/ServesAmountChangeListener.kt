/*
 * Turns serves-amount text from the recipe bottom sheet into an Action.UpdateServesAmount for the
 * recipe details view model.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

private class ServesAmountChangeListener(
    private val viewModel: RecipeDetailsViewModel,
) : (String) -> Unit {

    /**
     * The amount stays a string here; any parsing or checks are left to the receiver.
     */
    override fun invoke(newServesAmount: String) {
        viewModel.dispatch(
            Action.UpdateServesAmount(
                newServesAmount
            )
        )
    }

}
