/*
 * Follows the same flow as SelectIngredientForEdit but navigates with route argument false. The
 * tapped ingredient is first dispatched as the selected one, and only then does the ingredient
 * details screen open.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import androidx.navigation.NavHostController
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.Screen

class SelectIngredientForSearch(
    private val viewModel: RecipeDetailsViewModel,
    private val navController: NavHostController
) : (FoodItemUiModel) -> Unit {
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        viewModel.dispatch(Action.UpdateSelectedIngredient(foodItemUiModel))
        navController.navigate(route = Screen.IngredientDetailsScreen.getRouteWithArgument(false))
    }
}
