/*
 * Stores the chosen ingredient in the view model, then opens the ingredient details screen with
 * route argument true. The search variant passes false instead. The selection is always dispatched
 * before navigation starts.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import androidx.navigation.NavHostController
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.Screen

class SelectIngredientForEdit(
    private val viewModel: RecipeDetailsViewModel,
    private val navController: NavHostController
) : (FoodItemUiModel) -> Unit {
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        viewModel.dispatch(Action.UpdateSelectedIngredient(foodItemUiModel))
        navController.navigate(route = Screen.IngredientDetailsScreen.getRouteWithArgument(true))
    }
}
