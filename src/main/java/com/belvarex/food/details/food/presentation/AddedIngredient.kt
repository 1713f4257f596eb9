/*
 * Wraps the type of an ingredient that has been added.
 */
package com.belvarex.food.details.food.presentation

import com.belvarex.food.common.model.IngredientType

data class AddedIngredient(
    val ingredientType: IngredientType
)
