/*
 * Holds three required blocks, each read from a JSON key other than its property name; for
 * example, "YouMightLikeTagsWTE" fills youMightLikeTagsTags, so renaming a property leaves its
 * JSON key unchanged.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.explore.data.dto.common.EmotionalTagCarouselBlock
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

@JsonClass(generateAdapter = true)
data class YouMightLikeDto(
  @Json(name = "YouMightLikeHeading")
  val youMightLikeHeading: SectionTitleBlock,
  @Json(name = "YouMightLikeTagsWTE")
  val youMightLikeTagsTags: EmotionalTagCarouselBlock,
  @Json(name = "YouMightLikeCarouselWTE")
  val youMightLikeCarousel: ExploreMiniCardCarouselBlock,
)
