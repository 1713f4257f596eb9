/*
 * Describes one hit inside a Featured entry; every property is optional, so any JSON key may be
 * missing, and vegetableServings falls back to 0.0f instead of null.
 */
package com.belvarex.food.reciperecommendations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.browse.model.DiscoverRecipesImage

/**
 * The keys _id, _displayName and _servingDesc map to id, displayName and servingDesc.
 */
@JsonClass(generateAdapter = true)
data class Hits(
    @Json(name = "_id") val id: String? = null,
    val versionId: String? = null,
    val sourceType: String? = null,
    val name: String? = null,
    @Json(name = "_displayName") val displayName: String? = null,
    val points: Int? = null,
    val pointsPrecise: Double? = null,
    val isPowerFood: Boolean? = null,
    @Json(name = "_servingDesc") val servingDesc: String? = null,
    val images: DiscoverRecipesImage? = null,
    val preparationTime: Int? = null,
    val vegetableServings: Float? = 0.0f,
    val glpServings: Float? = null,
    val proteinGrams: Float? = null
)
