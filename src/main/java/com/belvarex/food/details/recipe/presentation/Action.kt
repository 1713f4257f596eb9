/*
 * Lists the actions the recipe details screen sends. Data classes carry the input their step
 * needs, such as arguments to load, a picked date, a meal time, a servings count or a grocery-list
 * recipe. Objects carry no data and act as plain signals.
 */
package com.belvarex.food.details.recipe.presentation

import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.grocerylist.data.model.GroceryListRecipe

sealed class Action {
    data class AddIngredient(val prepNote: String) : Action()
    data class Load(val arguments: Arguments) : Action()
    data class LoadAndTrack(val arguments: Arguments) : Action()
    data class SelectDate(val year: Int, val month: Int, val day: Int) : Action()
    data class SelectMealTime(val timeOfDay: TimeOfDay) : Action()
    /**
     * A Float, so fractional servings such as 1.5 can be chosen.
     */
    data class SelectServings(val servings: Float) : Action()
    data class AddRecipeToGroceryList(val recipe: GroceryListRecipe, val recipeId: String) : Action()
    object AddToPlan : Action()
    object Delete : Action()
    object DeleteMemberRecipe : Action()
    object Edit : Action()
    object RemoveIngredient : Action()
    object ResetAction : Action()
    object ResetAddedToGroceryListAction : Action()
    object Share : Action()
    object ToggleFavorite : Action()
    object Track : Action()
    object Update : Action()
}
