/*
 * Models a carousel object holding an id and a nested data object, which carries a type string and
 * a list of menu cards.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SquircleCarousel(
    @Json(name = "id")
    val id: String,
    @Json(name = "data")
    val data: SquircleCarouselData,
) {
    /**
     * The nested class gets its own generated adapter, which SquircleCarouselJsonAdapter looks up
     * by class for the "data" key.
     */
    @JsonClass(generateAdapter = true)
    data class SquircleCarouselData(
        @Json(name = "type")
        val type: String,
        @Json(name = "cards")
        val cards: List<RestaurantMenuCarouselItem>,
    )
}
