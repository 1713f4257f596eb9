/*
 * Holds one ranking search response, with its query metadata, ranked recipes and recommended tags;
 * only recommendedTags uses a snake_case JSON key.
 */
package com.belvarex.food.whatsinyourfridge.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeRankerResponse(
        val queryId: String,
        val indexName : String,
        val processingTimeMS : Double,
        val searchParamString : String,
        val recipes : List<RecipeRanker>,
        @Json(name = "recommended_tags")  val recommendedTags: List<String>
)
