/*
 * Holds one emotional tag read from JSON, with four required properties whose JSON keys match the
 * Kotlin names.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmotionalTagDto(
        @Json(name = "type")
        val type: String,
        @Json(name = "title")
        val title: String,
        @Json(name = "action")
        val action: Action,
        @Json(name = "subtitle")
        val subtitle: String
)
