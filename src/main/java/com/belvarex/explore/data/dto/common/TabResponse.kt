/*
 * Holds a tab's optional title, slug and block list, and each one is null when absent.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TabResponse(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "slug")
    val slug: String? = null,
    @Json(name = "blocks")
    val blocks: List<Block>? = null
)
