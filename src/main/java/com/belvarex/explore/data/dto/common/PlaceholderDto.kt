/*
 * Moshi model pairing a required string id with a PlaceholderData payload.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceholderDto(
    @Json(name = "id") val id: String,
    @Json(name = "data") val data: PlaceholderData
)
