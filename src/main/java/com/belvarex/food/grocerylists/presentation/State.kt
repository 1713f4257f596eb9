/*
 * Holds the Mavericks state for a grocery list screen. It tracks the loaded list and the Instacart
 * URL as Async values, a mode each for ingredients and recipes, and the ingredients and recipes
 * chosen so far.
 */
package com.belvarex.food.grocerylists.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.food.grocerylist.data.model.GroceryList
import com.belvarex.food.grocerylist.data.model.GroceryRecipe
import com.belvarex.food.grocerylist.data.model.Ingredient
import com.belvarex.food.grocerylist.data.model.InstacartUrl

/**
 * Both Async fields start Uninitialized until a request runs, both modes start at VIEW, and both
 * selection lists start empty.
 */
data class State(
    val groceryLists: Async<GroceryList> = Uninitialized,
    val ingredientsMode: Mode = Mode.VIEW,
    val recipesMode: Mode = Mode.VIEW,
    val selectedIngredients: MutableList<Ingredient> = mutableListOf(),
    val selectedRecipes: MutableList<GroceryRecipe> = mutableListOf(),
    val instacartUrl: Async<InstacartUrl> = Uninitialized
) : MavericksState
