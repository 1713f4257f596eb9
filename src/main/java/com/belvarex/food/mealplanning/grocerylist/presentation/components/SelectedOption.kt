/*
 * Enumerates two options, INSTACART and IN_STORE, one of which holds at a time.
 */
package com.belvarex.food.mealplanning.grocerylist.presentation.components

enum class SelectedOption {
    INSTACART,
    IN_STORE,
}
