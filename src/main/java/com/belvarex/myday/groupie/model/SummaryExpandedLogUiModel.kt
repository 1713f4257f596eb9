/*
 * Holds one time-of-day row of the expanded log with its points, tracked items and coach-mark
 * flag; nutrient totals stay private.
 */
package com.belvarex.myday.groupie.model

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.myday.summary.model.SummaryTimeItem

data class SummaryExpandedLogUiModel(
    val points: Int = 0,
    private val proteinGrams: Float = 0f,
    private val vegetableServings: Float = 0f,
    val timeOfDay: TimeOfDay,
    val trackedItems: List<SummaryTimeItem>,
    val isCoachMarkTarget: Boolean = false
)
