/*
 * Holds points and summary text for one time-of-day slot, both defaulting to empty.
 */
package com.belvarex.food.mydaysummary.presentation.model

import com.belvarex.food.common.TimeOfDay

data class SummaryFoodLogUiModel(
        val points: Int = 0,
        val summary: String = "",
        val timeOfDay: TimeOfDay
)
