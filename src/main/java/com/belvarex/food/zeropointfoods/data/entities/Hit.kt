package com.belvarex.food.zeropointfoods.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Single search result.
 */
@JsonClass(generateAdapter = true)
data class Hit(
    @Json(name = "_id") val id: String,
    @Json(name = "_displayName") val displayName: String = "",
    @Json(name = "_servingDesc") val servingDesc: String = "",
    val contentCategories: List<ContentCategory> = emptyList(),
    val contentTags: ContentTags = ContentTags(),
    val isZeroPoints: Boolean = false,
    val name: String = "",
    val portionId: String = "",
    val portionName: String = "",
    val quantity: Double = 0.0,
    val versionId: String = "",
    val weight: Double = 0.0,
    val weightType: String = "",
    val vegetableServings: Float? = null,
    val glpServings: Float? = null,
    val proteinGrams: Float? = null,
)
