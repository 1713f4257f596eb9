/*
 * Pairs a required description string with a required type string.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShowPlayable(
    @Json(name = "description")
    val description: String,
    @Json(name = "type")
    val type: String
)
