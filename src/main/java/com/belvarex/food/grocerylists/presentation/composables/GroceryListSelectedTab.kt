/*
 * Names the grocery list's two tabs, each tied to a fixed integer value.
 */
package com.belvarex.food.grocerylists.presentation.composables

enum class GroceryListSelectedTab(
    val value: Int
) {
    INGREDIENTS_TAB(0),
    RECIPES_TAB(1)
}
