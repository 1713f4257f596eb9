/*
 * Handles a scan by dispatching its arguments to the recipe details view model as an item to load,
 * then navigating to the ingredient details route.
 */
package com.belvarex.food.builder.recipe

import androidx.navigation.NavHostController
import com.belvarex.e2etrackingflow.details.common.ui.Screen
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.food.common.Arguments

class BDSRecipeBuilderScreenScannedItem(
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val navController: NavHostController
) : (Arguments) -> Unit {
    override fun invoke(scanningArgument: Arguments) {
        recipeDetailsViewModel.dispatch(Action.LoadScannedItem(scanningArgument))
        // Navigation follows the dispatch, so the load request is sent first; false is passed
        // here, as in the food-item selection path.
        navController.navigate(
            Screen.IngredientDetailsScreen.getRouteWithArgument(
                false
            )
        )
    }
}
