/*
 * Wraps one Meal, and equality and hashCode come from that meal.
 */
package com.belvarex.food.details.meal.presentation

import com.belvarex.food.meals.model.Meal

data class Edit(val meal: Meal)
