/*
 * Describes a carousel by its type string and its list of EmotionalTagCard entries, both non-null.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmotionalTagCarouselData(
    @Json(name = "type") val type: String,
    @Json(name = "cards") val cards: List<EmotionalTagCard>
)
