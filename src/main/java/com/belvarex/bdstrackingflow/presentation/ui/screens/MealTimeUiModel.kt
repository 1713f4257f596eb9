package com.belvarex.bdstrackingflow.presentation.ui.screens

/**
 * mealTimeIcon is private, so only mealTimeStringRes is readable outside.
 */
internal data class MealTimeUiModel(
    private val mealTimeIcon: Int,
    val mealTimeStringRes: Int
)
