/*
 * Forwards an edited instruction list from the recipe bottom sheet to the recipe details view
 * model as an Action.OnInstructionsChange.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

private class InstructionsChangeListener(
    private val viewModel: RecipeDetailsViewModel,
) : (List<Instruction>) -> Unit {

    override fun invoke(updatedInstructions: List<Instruction>) {
        // toMutableList always builds a new list, so the action holds its own mutable copy rather
        // than the caller's list.
        viewModel.dispatch(
            Action.OnInstructionsChange(
                updatedInstructions.toMutableList()
            )
        )
    }

}
