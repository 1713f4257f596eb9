/*
 * Holds one suggested meal read from JSON; every field has a default, so keys that are absent
 * become empty strings, zero, empty lists or null.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MealSuggestion(
    val title: String = "",
    val description: String = "",
    val points: Int = 0,
    @Json(name = "meal_recommendation")
    val mealRecommendations: List<MealRecommendation> = emptyList(),
    val seed: String = "",
    val reasons: List<String> = emptyList(),
    val vegetableServings: Float? = null
)
