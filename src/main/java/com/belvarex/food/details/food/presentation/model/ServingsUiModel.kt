/*
 * Holds the serving count and portion choices shown for a food, with defaults used when it is
 * built without data.
 */
package com.belvarex.food.details.food.presentation.model

import com.belvarex.food.foods.model.Portion

data class ServingsUiModel(
    val servings: Float = 9F,
    val selectedPortion: Portion = Portion(),
    val portions: List<Portion> = emptyList(),
    val hasActivePortion: Boolean = false,
    private val servingDesc: String? = null
)
