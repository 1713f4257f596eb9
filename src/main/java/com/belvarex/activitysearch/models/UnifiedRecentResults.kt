/*
 * Holds the recent exercises and tracked foods as one JSON object, and each list is empty when
 * absent.
 */
package com.belvarex.activitysearch.models

import com.squareup.moshi.JsonClass
import com.belvarex.activity.common.model.Exercise
import com.belvarex.food.common.model.TrackedItem

@JsonClass(generateAdapter = true)
data class UnifiedRecentResults(
    val activities: List<Exercise> = emptyList(),
    val foods: List<TrackedItem> = emptyList()
)
