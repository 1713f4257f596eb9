/*
 * Holds a favorites result: a hit count and a list of trackable items, which default to 0 and
 * empty when absent.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.model.TrackableItem

@JsonClass(generateAdapter = true)
data class FavoriteResponse(
    @Json(name = "totalHits")
    val totalHits: Int = 0,
    @Json(name = "hits")
    val hits: List<TrackableItem> = listOf(),
)
