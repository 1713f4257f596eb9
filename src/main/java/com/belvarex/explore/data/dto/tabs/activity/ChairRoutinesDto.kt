/*
 * Holds the chair routines section as a heading block and a mini-card carousel block, read from
 * the JSON keys ChairRoutinesHeading and ChairRoutinesCarouselActivity.
 */
package com.belvarex.explore.data.dto.tabs.activity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

@JsonClass(generateAdapter = true)
internal data class ChairRoutinesDto(
    @Json(name = "ChairRoutinesHeading")
    val heading: SectionTitleBlock,
    @Json(name = "ChairRoutinesCarouselActivity")
    val carousel: ExploreMiniCardCarouselBlock
)
