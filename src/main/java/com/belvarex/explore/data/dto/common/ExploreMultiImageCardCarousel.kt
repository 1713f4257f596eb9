/*
 * Describes a carousel of multi-image cards for Moshi mapping: an id plus data holding a type and
 * a list of cards. Each card carries id, gruid and data with title, subtitle, action and a list of
 * images.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreMultiImageCardCarousel(
        @Json(name = "id") val id: String,
        @Json(name = "data") val data: ExploreMultiImageCarouselData
) {
    /**
     * Both properties are non-null without defaults, so a missing type or cards key fails parsing.
     */
    @JsonClass(generateAdapter = true)
    data class ExploreMultiImageCarouselData(
            @Json(name = "type") val type: String,
            @Json(name = "cards") val cards: List<ExploreMultiImageCard>
    )
    @JsonClass(generateAdapter = true)
    data class ExploreMultiImageCard(
            @Json(name = "id") val id: String,
            @Json(name = "gruid") val gruid: String,
            @Json(name = "data") val data: ExploreMultiImageCardData
    )
    /**
     * Every property is required. images may be an empty list, but not null or absent.
     */
    @JsonClass(generateAdapter = true)
    data class ExploreMultiImageCardData(
            @Json(name = "type") val type: String,
            @Json(name = "title") val title: String,
            @Json(name = "action") val action: Action,
            @Json(name = "subtitle") val subtitle: String,
            @Json(name = "images") val images: List<Image>
    )
}
