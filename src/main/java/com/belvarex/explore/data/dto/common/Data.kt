/*
 * Carries an optional Tag, type and slug read from JSON, each null when absent.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "tag") val tag: Tag? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "slug") val slug: String? = null
)
