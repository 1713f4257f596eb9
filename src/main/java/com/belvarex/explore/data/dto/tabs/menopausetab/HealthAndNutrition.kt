/*
 * Holds the health and nutrition section of the menopause tab: a title block, a tag carousel and a
 * mini-card carousel, each mapped to its own JSON key and none of them nullable.
 */
package com.belvarex.explore.data.dto.tabs.menopausetab

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.explore.data.dto.common.EmotionalTagCarouselBlock
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

@JsonClass(generateAdapter = true)
data class HealthAndNutrition(
    @Json(name = "HealthAndNutritionHeading") val healthAndNutritionHeading: SectionTitleBlock,
    @Json(name = "HealthAndNutritionTagsMenopause") val healthAndNutritionTagsMenopause: EmotionalTagCarouselBlock,
    @Json(name = "HealthAndNutritionCarouselMenopause") val healthAndNutritionCarouselMenopause: ExploreMiniCardCarouselBlock,
)
