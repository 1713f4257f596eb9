/*
 * Holds a carousel of hero cards read from JSON; "type" and "cards" are required, while "subtitle"
 * and "title" default to null when absent.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreCarouselData(
        @Json(name = "type")
        val type: String,
        @Json(name = "cards")
        val cards: List<ExploreHeroCard>,
        @Json(name = "subtitle")
        val subtitle: String? = null,
        @Json(name = "title")
        val title: String? = null
)
