/*
 * Wraps a single IngredientType in a data class, giving it value equality and copy.
 */
package com.belvarex.food.details.recipe.presentation

import com.belvarex.food.common.model.IngredientType

data class RemovedIngredient(
    val ingredientType: IngredientType
)
