/*
 * Models one hero card as Moshi reads it, with required id and gruid strings and a required nested
 * data payload.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreHeroCard(
    @Json(name = "id") val id: String,
    @Json(name = "gruid") val gruid: String,
    @Json(name = "data") val data: ExploreHeroCardData
)
