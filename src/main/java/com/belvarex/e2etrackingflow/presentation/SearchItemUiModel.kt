package com.belvarex.e2etrackingflow.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

/**
 * Used to present search item.
 */
data class SearchItemUiModel(
    val foodItems: List<FoodItemUiModel>,
    val recipeItems: List<FoodItemUiModel>,
    val analytics: AnalyticsState?
)
