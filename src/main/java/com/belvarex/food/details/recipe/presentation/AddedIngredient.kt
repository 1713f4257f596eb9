/*
 * Carries only the ingredient type linked to an added-ingredient result.
 */
package com.belvarex.food.details.recipe.presentation

import com.belvarex.food.common.model.IngredientType

data class AddedIngredient(
    val ingredientType: IngredientType
)
