/*
 * Holds one ingredient's title and a selection flag that Compose observes, starting from
 * initialChecked.
 */
package com.belvarex.food.mealplanning.grocerylist.presentation.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

data class IngredientModel(
    private val id: Int,
    val title: String,
    private val initialChecked: Boolean =false
) {
   /**
    * Declared in the body, so equals, hashCode and copy ignore it.
    */
   var isSelected by mutableStateOf(initialChecked)
}
