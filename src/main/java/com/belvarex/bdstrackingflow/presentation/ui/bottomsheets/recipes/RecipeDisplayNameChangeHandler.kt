/*
 * Sends each new display-name string to the recipe details view model, unchanged, as an
 * OnDisplayNameTextChange action.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

class RecipeDisplayNameChangeHandler(private val viewModel: RecipeDetailsViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.dispatch(Action.OnDisplayNameTextChange(it))
    }
}
