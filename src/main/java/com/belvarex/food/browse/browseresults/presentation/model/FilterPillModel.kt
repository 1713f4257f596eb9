/*
 * Pairs a filter category with the text shown on one pill.
 */
package com.belvarex.food.browse.browseresults.presentation.model

data class FilterPillModel(
    val type: FoodFilterType,
    val text: String
)
