/*
 * Holds an optional icon and text pair, and each is null when missing.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tag(
    @Json(name = "icon")
    val icon: String? = null,
    @Json(name = "text")
    val text: String? = null
)
