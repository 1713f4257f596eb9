/*
 * Mavericks state for the grocery list: recommendedRecipes starts Uninitialized, isLoading starts
 * true, and ingredients maps string keys to ingredient lists, starting empty.
 */
package com.belvarex.food.mealplanning.grocerylist.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.food.mealplanning.grocerylist.presentation.model.IngredientModel
import com.belvarex.food.whatsinyourfridge.model.RecipeResultUiModel

data class State(
    val recommendedRecipes: Async<RecipeResultUiModel> = Uninitialized,
    val isLoading: Boolean = true,
    val ingredients: Map<String, List<IngredientModel>> = emptyMap()
) : MavericksState
