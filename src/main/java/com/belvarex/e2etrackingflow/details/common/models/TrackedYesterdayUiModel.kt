/*
 * Wraps a food row and its tracked items. uiModels converts each item through
 * FoodItemUiModelMapper at construction and, as a body property, is left out of equals.
 */
package com.belvarex.e2etrackingflow.details.common.models

import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.food.common.model.TrackedItem

data class TrackedYesterdayUiModel(
    private val points: Int,
    private val description: String,
    val foodUiModel: FoodItemUiModel,
    val items: List<TrackedItem>,
) {
    val uiModels = items.map { FoodItemUiModelMapper.toFoodItemUiModel(it) }
}
