/*
 * Payload of a carousel entry: a required type, title and Action, plus an Image that may be null
 * or absent in the JSON without failing.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.explore.data.dto.common.Action
import com.belvarex.explore.data.dto.common.Image

@JsonClass(generateAdapter = true)
data class RestaurantMenuCarouselItemData(
  @Json(name = "type") val type: String,
  @Json(name = "title") val title: String,
  @Json(name = "action") val action: Action,
  @Json(name = "image") val image: Image?
)
