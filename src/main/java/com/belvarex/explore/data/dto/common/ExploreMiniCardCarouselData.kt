/*
 * Holds one carousel's type and cards, plus an optional subtitle and title that default to null
 * when the JSON omits them.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreMiniCardCarouselData(
    @Json(name = "type") val type: String,
    @Json(name = "cards") val cards: List<ExploreMiniCard>,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "title") val title: String? = null
)
