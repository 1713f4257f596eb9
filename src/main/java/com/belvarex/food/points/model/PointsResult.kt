/*
 * Holds two required points strings, an optional vegetable serving count defaulting to 0.0f and an
 * optional GlpServingsInfo.
 */
package com.belvarex.food.points.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointsResult(
    val points: String,
    val pointsPrecise: String,
    val vegetableServings: Float? = 0.0f,
    val glpServingsInfo: GlpServingsInfo? = null
) {
}
