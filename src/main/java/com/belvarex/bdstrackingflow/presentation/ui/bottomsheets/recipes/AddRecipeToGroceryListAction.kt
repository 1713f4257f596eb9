/*
 * Click handler for adding a recipe to the grocery list. It first records the analytics event,
 * then builds a grocery-list recipe from the loaded data and the item's source type. Finally it
 * dispatches that recipe to the view model as an AddRecipeToGroceryList action.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.analytics.RecipeDetailsAnalytics
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.DataLoad
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.utils.GroceryListUtils

internal class AddRecipeToGroceryListAction(
    private val analytics: RecipeDetailsAnalytics,
    private val foodItem: FoodItemUiModel,
    private val viewModel: RecipeDetailsViewModel,
    private val data: DataLoad,
) : () -> Unit {
    override fun invoke() {
        // A null item id becomes an empty string, both here and in the dispatched action.
        analytics.trackAddToGroceryListAction(foodItem.id ?: "")
        val groceryListRecipe =
            GroceryListUtils.createGroceryListRecipe(
                data,
                foodItem.sourceType,
            )
        viewModel.dispatch(Action.AddRecipeToGroceryList(groceryListRecipe, foodItem.id ?: ""))
    }
}
