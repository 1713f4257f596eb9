/*
 * Pairs a carousel id with its data; both are required when parsing.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturedVideoCarouselDto(
    @Json(name = "id") val id: String,
    @Json(name = "data") val data: ExploreCarouselData,
)
