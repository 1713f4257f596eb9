/*
 * One carousel entry with a required id, gruid and nested RestaurantMenuCarouselItemData, each
 * mapped to a JSON key of the same name.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RestaurantMenuCarouselItem(
  @Json(name = "id") val id: String,
  @Json(name = "gruid") val gruid: String,
  @Json(name = "data") val data: RestaurantMenuCarouselItemData
)
