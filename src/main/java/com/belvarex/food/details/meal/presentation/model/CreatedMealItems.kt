/*
 * Pairs a list of meal items with a flag marking missing information.
 */
package com.belvarex.food.details.meal.presentation.model

import com.belvarex.food.meals.model.MealItem

data class CreatedMealItems(val mealItems: List<MealItem>, val isMissingInfo: Boolean)
