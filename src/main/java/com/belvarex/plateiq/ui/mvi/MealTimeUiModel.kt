/*
 * Pairs an icon resource id, kept private, with a meal-time string resource.
 */
package com.belvarex.plateiq.ui.mvi

data class MealTimeUiModel(
    private val mealTimeIcon: Int,
    val mealTimeStringRes: Int
)
