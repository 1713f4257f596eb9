/*
 * Holds the string list read from a JSON object's "recommended_tags" key as tags.
 */
package com.belvarex.food.whatsinyourfridge.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendedTagsResponse(@Json(name = "recommended_tags") val tags: List<String>)
