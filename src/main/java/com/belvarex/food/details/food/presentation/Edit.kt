/*
 * Holds a food together with its chosen portion and an optional ingredient type.
 */
package com.belvarex.food.details.food.presentation

import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion

data class Edit(val food: Food, val selectedPortion: Portion, val ingredientType: IngredientType?)
