/*
 * Holds three required, non-null blocks, each mapped from a JSON key that differs from its
 * property name, so "TipsAndTricksTagsWTE" fills tipsAndTricksTags.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.explore.data.dto.common.EmotionalTagCarouselBlock
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

@JsonClass(generateAdapter = true)
data class TipsAndTricksDto(
  @Json(name = "TipsAndTricksHeading")
  val tipsAndTricksHeading: SectionTitleBlock,
  @Json(name = "TipsAndTricksTagsWTE")
  val tipsAndTricksTags: EmotionalTagCarouselBlock,
  @Json(name = "TipsAndTricksCarouselWTE")
  val tipsAndTricksCarousel: ExploreMiniCardCarouselBlock,
)
