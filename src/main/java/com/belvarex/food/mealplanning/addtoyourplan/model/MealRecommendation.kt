/*
 * Holds a string id and the SearchFood read from the JSON key "hydrated_data", serialized by
 * MealRecommendationJsonAdapter.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.search.model.SearchFood

@JsonClass(generateAdapter = true)
data class MealRecommendation(
        @Json(name = "id") val id: String,
        @Json(name = "hydrated_data") val mealRecommendation: SearchFood
)
