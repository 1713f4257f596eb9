/*
 * Describes a restaurant-menu JSON object made of a section title block and a squircle carousel.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.explore.data.dto.common.SectionTitleBlock

/**
 * Both properties are non-null, so parsing fails if either key is absent or null.
 */
@JsonClass(generateAdapter = true)
data class RestaurantMenusDto(
    @Json(name = "RestaurantMenuSection1")
    val restaurantMenuSection1: SectionTitleBlock,
    @Json(name = "RestaurantMenuSection2")
    val restaurantMenuSection2: SquircleCarousel,
)
