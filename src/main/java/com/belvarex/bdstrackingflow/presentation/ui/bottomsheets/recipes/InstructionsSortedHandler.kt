/*
 * Passes a reordered instruction list to the recipe details view model as an OnInstructionAdded
 * action.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

class InstructionsSortedHandler(private val viewModel: RecipeDetailsViewModel) : (List<Instruction>) -> Unit {
    override fun invoke(sortedInstructions: List<Instruction>) {
        // toMutableList creates a new list, so later changes to the caller's list do not reach the
        // dispatched action.
        viewModel.dispatch(Action.OnInstructionAdded(sortedInstructions.toMutableList()))
    }
}
