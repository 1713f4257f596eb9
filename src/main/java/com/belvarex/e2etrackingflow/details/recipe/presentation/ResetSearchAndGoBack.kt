/*
 * Dispatches the reset-search action, then pops the back stack, so the reset is issued before
 * leaving the screen.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import androidx.navigation.NavHostController

class ResetSearchAndGoBack(
    private val viewModel: RecipeDetailsViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(Action.ResetSearchResults)
        navController.popBackStack()
    }
}
