/*
 * Describes a mini-card carousel block for Moshi parsing, pairing a required id with its required
 * carousel data.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreMiniCardCarouselBlock(
    @Json(name = "id") val id: String,
    @Json(name = "data") val data: ExploreMiniCardCarouselData
)
