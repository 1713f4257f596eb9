/*
 * Whole-screen model holding the display date, the rows, and whether Done is enabled.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation.model

data class BulkTrackingUiModel(val displayDate: String, val items: List<BulkTrackingItemUiModel>, val doneButtonEnabled: Boolean)
