/*
 * Leaves the current screen by first telling the recipe details view model to reset its search
 * results and then popping the navigation back stack.
 */
package com.belvarex.food.builder.recipe

import androidx.navigation.NavHostController
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

class BDSRecipeBuilderScreenPopBack(
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        recipeDetailsViewModel.dispatch(Action.ResetSearchResults)
        navController.popBackStack()
    }
}
