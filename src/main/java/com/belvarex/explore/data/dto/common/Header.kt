/*
 * Holds an optional header block of subtitle, id, title and colorScheme. Every field defaults to
 * null, so partial or empty JSON objects still parse.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Header(
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "colorScheme") val colorScheme: String? = null,
)
