/*
 * Two search contexts, which Moshi reads and writes as the strings named in each @Json.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SearchAnalyticsContext {
    @Json(name = "search") SEARCH,
    @Json(name = "segmented-search") SEGMENTED_SEARCH
}
