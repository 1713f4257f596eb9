/*
 * Holds one card, made of its id, gruid and nested emotional tag data, all non-null.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmotionalTagCard(
    @Json(name = "id") val id: String,
    @Json(name = "gruid") val gruid: String,
    @Json(name = "data") val data: EmotionalTagDto
)
