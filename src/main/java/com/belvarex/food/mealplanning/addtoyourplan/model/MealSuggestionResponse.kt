/*
 * Wraps the top-level response; recommendations has no default, so its key is required.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MealSuggestionResponse(
    @Json(name = "recommendations")
    val recommendations: List<MealSuggestion>
)
