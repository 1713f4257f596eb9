/*
 * Moshi model for a section title: a type, a subtitle, a list of Label entries and an ActionSlot,
 * all required.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionTitleData(
    @Json(name = "type") val type: String,
    @Json(name = "label") val label: List<Label>,
    @Json(name = "actionSlot") val actionSlot: ActionSlot,
    @Json(name = "subtitle") val subtitle: String
)
