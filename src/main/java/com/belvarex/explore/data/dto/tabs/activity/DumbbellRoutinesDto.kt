/*
 * Holds the dumbbell routines section as a heading block and a mini-card carousel block, read from
 * the JSON keys DumbbellRoutinesHeading and DumbbellRoutinesCarouselActivity.
 */
package com.belvarex.explore.data.dto.tabs.activity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

@JsonClass(generateAdapter = true)
internal data class DumbbellRoutinesDto(
    @Json(name = "DumbbellRoutinesHeading")
    val heading: SectionTitleBlock,
    @Json(name = "DumbbellRoutinesCarouselActivity")
    val carousel: ExploreMiniCardCarouselBlock
)
