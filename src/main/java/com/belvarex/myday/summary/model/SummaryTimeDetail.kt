/*
 * Describes one summary entry: integer points, optional nutrient amounts defaulting to zero, a
 * vegetable count read from "glpServings", and its tracked items from "items".
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SummaryTimeDetail(
    val points: Int,
    val proteinGrams: Float? = 0F,
    val carbsGrams: Float? = 0F,
    val fatGrams: Float? = 0F,
    val fiberGrams: Float? = 0F,
    val saltGrams: Float? = 0F,
    val sodiumMilliGrams: Float? = 0F,
    @Json(name = "glpServings") val vegetableServings: Float? = 0F,
    @Json(name = "items") val trackedItems: List<SummaryTimeItem>
)
