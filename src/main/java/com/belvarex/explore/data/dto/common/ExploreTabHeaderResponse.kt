/*
 * Holds the explore tab header payload that its JSON adapter reads and writes; every property is
 * nullable and defaults to null, so any key may be absent or null.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreTabHeaderResponse(
    @Json(name = "activeScreenSlug") val activeScreenSlug: String? = null,
    @Json(name = "tabs") val tabs: List<TabItem>? = null,
    @Json(name = "header") val header: Header? = null,
    @Json(name = "projectName") val projectName: String? = null,
    @Json(name = "projectSlug") val projectSlug: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "colorScheme") val colorScheme: String? = null,
)
