/*
 * Carries one day of a premade plan: its shown title and points text, its meals, and an internal
 * name that day rows attach to callbacks.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.model

import com.belvarex.food.mealplanning.addtoyourplan.model.MealSavedModel

data class PremadeMealDay(
    val title: String,
    val smartpoints: String,
    val meals: List<MealSavedModel>,
    val internalName: String
)
