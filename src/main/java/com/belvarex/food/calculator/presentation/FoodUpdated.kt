/*
 * Carries a single Food as a value type.
 */
package com.belvarex.food.calculator.presentation

import com.belvarex.food.foods.model.Food

data class FoodUpdated(
        val food: Food
)
