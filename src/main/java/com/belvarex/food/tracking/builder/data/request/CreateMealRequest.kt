package com.belvarex.food.tracking.builder.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Serialised with the keys "name" and "items"; the Kotlin property names differ from the wire
 * names.
 */
@JsonClass(generateAdapter = true)
data class CreateMealRequest(
    /** Name of the Meal */
    @Json(name = "name")
    val mealName: String,
    /** Items that make up the Meal */
    @Json(name = "items")
    val requestItems: List<CreateMealRequestItem>
)
