/*
 * Holds the date, time of day, portion and optional entry id of tracked food.
 */
package com.belvarex.food.details.data

import com.belvarex.food.common.model.TimeOfDay

data class TrackInfo(
    val date: String,
    val portionId: String?,
    val portionSize: Float,
    val timeOfDay: TimeOfDay,
    val entryId: String?
)
