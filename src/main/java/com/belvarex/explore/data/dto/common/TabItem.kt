/*
 * Pairs an optional Data payload with an optional id, and either may be absent.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TabItem(
    @Json(name = "data")
    val `data`: Data? = null,
    @Json(name = "id")
    val id: String? = null
)
