package com.belvarex.e2etrackingflow.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

/**
 * Used to present loading / error state.
 */
data class LoadRecentFoods(
    val foodItems: List<FoodItemUiModel> = emptyList(),
    val isLoading: Boolean = true,
    private val error: Throwable? = null
)
