/*
 * Records the chosen food item as the selected ingredient in the recipe details view model, then
 * opens the ingredient details route built with false. It differs from
 * BDSRecipeBuilderScreenIngredientDetails only in that argument, which there is true.
 */
package com.belvarex.food.builder.recipe

import androidx.navigation.NavHostController
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.Screen
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

class BDSRecipeBuilderScreenSelectFoodItem(
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val navController: NavHostController
) : (FoodItemUiModel) -> Unit {
    override fun invoke(item: FoodItemUiModel) {
        recipeDetailsViewModel.dispatch(Action.UpdateSelectedIngredient(item))

        navController.navigate(
            Screen.IngredientDetailsScreen.getRouteWithArgument(
                false
            )
        )
    }
}
