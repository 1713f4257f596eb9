/*
 * Pairs a SectionTitleBlock read from the GroceryListHeading key with an
 * ExploreMultiImageCardCarousel read from GroceryListCarouselWTE, and both are required, non-null
 * values.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.explore.data.dto.common.ExploreMultiImageCardCarousel
import com.belvarex.explore.data.dto.common.SectionTitleBlock

@JsonClass(generateAdapter = true)
data class GroceryListsDto(
    @Json(name = "GroceryListHeading") val savedRecipeHeading: SectionTitleBlock,
    @Json(name = "GroceryListCarouselWTE") val carousel: ExploreMultiImageCardCarousel
)
