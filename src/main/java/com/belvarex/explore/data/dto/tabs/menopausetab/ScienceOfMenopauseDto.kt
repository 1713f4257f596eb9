/*
 * Models one menopause-tab section as a heading, a tag carousel and a mini-card carousel under
 * capitalised JSON keys.
 */
package com.belvarex.explore.data.dto.tabs.menopausetab

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.explore.data.dto.common.EmotionalTagCarouselBlock
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

/**
 * Moshi reads and writes this class through ScienceOfMenopauseDtoJsonAdapter, and none of the
 * three blocks may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ScienceOfMenopauseDto(
    @Json(name = "ScienceOfMenopauseHeading") val scienceOfMenopauseHeading: SectionTitleBlock,
    @Json(name = "ScienceOfMenopauseTagsMenopause") val scienceOfMenopauseTagsMenopause: EmotionalTagCarouselBlock,
    @Json(name = "ScienceOfMenopauseCarouselMenopause") val scienceOfMenopauseCarouselMenopause: ExploreMiniCardCarouselBlock
)
