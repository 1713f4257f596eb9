package com.belvarex.bdstrackingflow.presentation.ui.screens

/**
 * Private to this file; mealTimeIcon is private, so only mealTimeStringRes is readable outside.
 */
private data class MealTimeUiModel(
    private val mealTimeIcon: Int,
    val mealTimeStringRes: Int
)
