/*
 * Carries one ingredient type, and two instances are equal when their types match.
 */
package com.belvarex.food.details.meal.presentation

import com.belvarex.food.common.model.IngredientType

data class AddedIngredient(val ingredientType: IngredientType)
