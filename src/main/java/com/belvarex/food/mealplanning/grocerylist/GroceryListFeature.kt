/*
 * Lists the grocery list's Feature values, of which there is one, GROCERY_LIST_SCREEN.
 */
package com.belvarex.food.mealplanning.grocerylist

import com.belvarex.feature.Feature

enum class GroceryListFeature : Feature {
    GROCERY_LIST_SCREEN;
}
