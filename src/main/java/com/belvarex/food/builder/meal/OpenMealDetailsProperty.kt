/*
 * Unbound reference to MealBuilderState.openMealDetails; callers supply the receiver on each call.
 */
package com.belvarex.food.builder.meal

import com.belvarex.food.builder.meal.presentation.MealBuilderState

val OpenMealDetailsProperty = MealBuilderState::openMealDetails
