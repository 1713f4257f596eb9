/*
 * Holds one mini card as Moshi parses it: required id and gruid strings plus a required nested
 * ExploreMiniCardData payload.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreMiniCard(
    @Json(name = "id") val id: String,
    @Json(name = "gruid") val gruid: String,
    @Json(name = "data") val data: ExploreMiniCardData
)
