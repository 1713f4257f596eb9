/*
 * Moshi-mapped result holding a total hit count and the tracked items, which are read from the
 * JSON field hits.
 */
package com.belvarex.food.foodlog.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.model.TrackedItem

@JsonClass(generateAdapter = true)
data class Frequents(
    val totalHits: Int,
    @Json(name = "hits") val trackedItems: List<TrackedItem>
)
