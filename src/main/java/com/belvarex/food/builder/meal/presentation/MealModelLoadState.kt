/*
 * Carries a load-error flag and an optional string-resource meal title.
 */
package com.belvarex.food.builder.meal.presentation

import androidx.annotation.StringRes

data class MealModelLoadState(val isErrorLoadingMealModelForBuilder: Boolean = false,
                               @StringRes val mealTitleResId: Int? = null)
