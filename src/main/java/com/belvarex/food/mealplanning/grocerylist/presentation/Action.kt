/*
 * Grocery list actions; LoadRecipes defaults its point range to 0 through 12.
 */
package com.belvarex.food.mealplanning.grocerylist.presentation

sealed class Action {
    data class LoadRecipes(val minPoints: Int = 0, val maxPoints: Int = 12): Action()
    object LoadIngredients: Action()
    object InStoreSelected: Action()
    object InstacartSelected: Action()
}
