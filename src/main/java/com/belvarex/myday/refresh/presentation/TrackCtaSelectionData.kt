package com.belvarex.myday.refresh.presentation

import com.belvarex.food.common.model.TimeOfDay

/**
 * This data class holds the selection data from clicking on a track in My Day
 */
data class TrackCtaSelectionData(
    val shouldUseFoodSearch: Boolean,
    val timeOfDay: TimeOfDay
)
