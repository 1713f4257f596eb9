/*
 * Pairs a created food with whether it was crowd-sourced.
 */
package com.belvarex.food.calculator.presentation

import com.belvarex.food.foods.model.Food

data class FoodCreated(
        val food: Food,
        val isCrowdSourcedFood: Boolean
)
