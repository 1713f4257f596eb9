/*
 * Model for frequent foods: a total count plus the tracked items, read from the JSON key "hits".
 */
package com.belvarex.e2etrackingflow.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.model.TrackedItem

@JsonClass(generateAdapter = true)
data class Frequents(
        val totalHits: Int,
        @Json(name = "hits")
    val trackedItems: List<TrackedItem>
)
