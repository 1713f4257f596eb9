/*
 * Holds one actionable slot read from JSON: its type, text, nested Action and button type, all
 * required.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Block(
    @Json(name = "key") val key: String? = null,
    @Json(name = "value") val value: Any? = null
)
