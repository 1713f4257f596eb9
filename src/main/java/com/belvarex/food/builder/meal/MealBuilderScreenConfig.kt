/*
 * Immutable snapshot of what the meal builder screen shows; every field has a default, so a bare
 * instance means a blank meal that is not loading.
 */
package com.belvarex.food.builder.meal

import com.belvarex.food.meals.model.MealItem
import com.belvarex.foundation_data.Points

data class MealBuilderScreenConfig(
    val mealTitle: String = "",
    val mealTitleHasError: Boolean = false,
    val pointsValue: Points? = null,
    val note: String = "",
    val items: List<MealItem> = emptyList(),
    val isGlp: Boolean = false,
    val isLoading: Boolean = false,
    val servings: Float? = null,
)
