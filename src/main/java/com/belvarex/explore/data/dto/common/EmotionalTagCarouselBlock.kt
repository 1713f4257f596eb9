/*
 * Pairs a carousel block's id with its carousel data; both must be present and non-null.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmotionalTagCarouselBlock(
    @Json(name = "id") val id: String,
    @Json(name = "data") val data: EmotionalTagCarouselData
)
