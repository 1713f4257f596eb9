/*
 * Holds the gym routines section of the activity tab: a title block and a mini-card carousel, each
 * read from its own JSON key and both required.
 */
package com.belvarex.explore.data.dto.tabs.activity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

@JsonClass(generateAdapter = true)
data class GymRoutinesDto(
    @Json(name = "GymRoutinesHeading") val heading: SectionTitleBlock,
    @Json(name = "GymRoutinesCarouselActivity") val carousel: ExploreMiniCardCarouselBlock
)
