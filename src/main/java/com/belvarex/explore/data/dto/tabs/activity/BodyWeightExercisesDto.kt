/*
 * Holds the body-weight exercises section as a heading block and a mini-card carousel block, read
 * from the JSON keys BodyWeightExercisesHeading and BodyWeightExercisesCarouselActivity.
 */
package com.belvarex.explore.data.dto.tabs.activity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

@JsonClass(generateAdapter = true)
internal data class BodyWeightExercisesDto(
    @Json(name = "BodyWeightExercisesHeading")
    val heading: SectionTitleBlock,
    @Json(name = "BodyWeightExercisesCarouselActivity")
    val carousel: ExploreMiniCardCarouselBlock
)
