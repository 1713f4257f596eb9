/*
 * Moshi model for a section block: a required string id and gruid plus SectionTitleData content.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionTitleBlock(
    @Json(name = "id") val id: String,
    @Json(name = "gruid") val gruid: String,
    @Json(name = "data") val data: SectionTitleData
)
