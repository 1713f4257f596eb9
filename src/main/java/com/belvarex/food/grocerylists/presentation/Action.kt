/*
 * Lists the user actions the grocery list screen handles, with separate ingredient and recipe
 * variants for selecting all, removing selected items, switching mode and cancelling edit mode.
 */
package com.belvarex.food.grocerylists.presentation

import com.belvarex.food.grocerylist.data.model.GroceryRecipe
import com.belvarex.food.grocerylist.data.model.Ingredient

sealed class Action {
    data object LoadGroceryLists : Action()
    data object SelectAllIngredient : Action()
    data object SelectAllRecipes : Action()
    data object RemoveSelectedIngredients : Action()
    data object RemoveSelectedRecipes : Action()
    data object ShopWithInstacart : Action()
    data object CancelIngredientsEditMode : Action()
    data object CancelRecipesEditMode : Action()
    /**
     * Data classes carry the target mode, or an item with its new checked state.
     */
    data class UpdateIngredientsMode(val mode: Mode) : Action()
    data class UpdateRecipesMode(val mode: Mode) : Action()
    data class UpdateSelectedIngredient(val ingredient: Ingredient, val checked: Boolean) : Action()
    data class UpdateSelectedRecipe(val recipe: GroceryRecipe, val checked: Boolean) : Action()
}
