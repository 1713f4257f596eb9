/*
 * Models the symptom-management section of the menopause tab as a heading, a tag carousel and a
 * mini-card carousel under capitalised JSON keys.
 */
package com.belvarex.explore.data.dto.tabs.menopausetab

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.explore.data.dto.common.EmotionalTagCarouselBlock
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

/**
 * Moshi serialises this class through SymptomManagementDtoJsonAdapter, so all three blocks must be
 * present and non-null.
 */
@JsonClass(generateAdapter = true)
data class SymptomManagementDto(
    @Json(name = "SymptomManagementHeading") val symptomManagementHeading: SectionTitleBlock,
    @Json(name = "SymptomManagementTagsMenopause") val symptomManagementTagsMenopause: EmotionalTagCarouselBlock,
    @Json(name = "SymptomManagementCarouselMenopause") val symptomManagementCarouselMenopause: ExploreMiniCardCarouselBlock
)
