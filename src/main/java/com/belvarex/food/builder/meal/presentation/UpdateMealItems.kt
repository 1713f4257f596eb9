/*
 * Wraps the list of MealItem values held in MealBuilderState.updateMealItems.
 */
package com.belvarex.food.builder.meal.presentation

import com.belvarex.food.meals.model.MealItem

data class UpdateMealItems(val items: List<MealItem>)
