/*
 * Records the given item as the selected ingredient in the recipe details view model, then
 * navigates to the ingredient details route built with true.
 */
package com.belvarex.food.builder.recipe

import androidx.navigation.NavHostController
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.Screen
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

class BDSRecipeBuilderScreenIngredientDetails(
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val navController: NavHostController
) : (FoodItemUiModel) -> Unit {
    override fun invoke(item: FoodItemUiModel) {
        recipeDetailsViewModel.dispatch(Action.UpdateSelectedIngredient(item))

        // Navigation follows the dispatch, so the selection is sent before the screen opens;
        // BDSRecipeBuilderScreenSelectFoodItem makes the same calls but passes false here.
        navController.navigate(
            Screen.IngredientDetailsScreen.getRouteWithArgument(
                true
            )
        )
    }
}
