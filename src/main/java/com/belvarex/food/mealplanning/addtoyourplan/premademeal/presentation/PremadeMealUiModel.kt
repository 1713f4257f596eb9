/*
 * Holds the display-ready data for one premade meal: its dishes overall and per day, its
 * ingredients, and the finished day and dish counter text.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation

import com.belvarex.food.mealplanning.addtoyourplan.model.MealSavedModel
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.model.PremadeMealDay

data class PremadeMealUiModel(
    val includedDishes: List<MealSavedModel>,
    val includedIngredients: List<WeeklyPlanIngredientModel>,
    val premadeMealDays: List<PremadeMealDay>,
    val dayDishCounterText: String
)
