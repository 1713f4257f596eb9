/*
 * Holds the points result as two strings plus optional vegetable servings, with Moshi converting
 * it to and from JSON.
 */
package com.belvarex.e2etrackingflow.calculator.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointsResult(
    val points: String,
    val pointsPrecise: String,
    val vegetableServings: Float? = 0f
)
