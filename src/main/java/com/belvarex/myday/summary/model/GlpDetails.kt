/*
 * JSON model of daily points, produce servings, protein and water, each as a goal and an amount
 * consumed. The @Json names map server keys such as dailyPointTarget onto the Kotlin names. The
 * protein and water fields use their own names.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlpDetails(
                @Json(name = "dailyPointTarget")
                val pointsGoal: Double,
                @Json(name = "dailyPointsUsed")
                val pointsConsumed: Double,
                @Json(name = "glpServingsGoal")
                val produceGoal: Double,
                @Json(name = "glpServingsConsumed")
                val produceConsumed: Double,
                val proteinGoal: Double,
                val proteinConsumed: Double,
                val waterConsumed: Double,
                val waterGoal: Double)
