/*
 * Holds the "hits" list of premade meals parsed from JSON, which defaults to an empty list when
 * the key is absent.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremadeMealResponse(
        @param:Json(name = "hits")
        val hits: List<PremadeMeal> = emptyList()
)
