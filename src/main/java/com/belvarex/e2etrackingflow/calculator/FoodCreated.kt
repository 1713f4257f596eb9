/*
 * Pairs a Food with a private flag that equals and toString still include.
 */
package com.belvarex.e2etrackingflow.calculator

import com.belvarex.food.foods.model.Food

data class FoodCreated(
    val food: Food,
    private val isCrowdSourcedFood: Boolean
)
