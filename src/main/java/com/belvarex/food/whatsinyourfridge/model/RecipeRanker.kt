/*
 * Describes one ranked recipe read from JSON through a Moshi-generated adapter that maps the
 * snake_case keys. It holds the id, the score, the tag names that matched and were missing, and
 * the full SearchFood data. None of the fields are nullable.
 */
package com.belvarex.food.whatsinyourfridge.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.search.model.SearchFood

@JsonClass(generateAdapter = true)
data class RecipeRanker(
    @Json(name = "recipe_id")
    val id: String,

    @Json(name = "recipe_score")
    val score: Float,

    @Json(name = "included_tags")
    val includedTags: List<String>,

    @Json(name = "missing_tags")
    val missingTags: List<String>,

    @Json(name = "hydrated_data")
    val hydrated: SearchFood,
)
