/*
 * Forwards every grocery list call unchanged to the injected service, adding no caching, mapping
 * or error handling, so each suspending call returns the service's result and throws the service's
 * exceptions.
 */
package com.belvarex.food.grocerylist.data

import com.belvarex.food.grocerylist.data.model.GroceryListRecipe
import com.belvarex.food.grocerylist.data.model.RemoveItems

class GroceryListRepository constructor(private val groceryListService: GroceryListService) {

    suspend fun getGroceryLists() = groceryListService.getGroceryLists()

    suspend fun removeSelectedGroceryRecipes(items: RemoveItems) = groceryListService.removeSelectedGroceryRecipes(items)

    suspend fun removeSelectedGroceryIngredients(items: RemoveItems) = groceryListService.removeSelectedGroceryIngredients(items)

    suspend fun getGroceryListInstacartUrl() = groceryListService.getGroceryListInstacartUrl()

    /**
     * The recipe id goes into the request path and the recipe itself into the body, in the same
     * argument order as the service method.
     */
    suspend fun addRecipeToGroceryList(recipe: GroceryListRecipe, recipeId: String) =
            groceryListService.addToGroceryList(recipe, recipeId)
}
