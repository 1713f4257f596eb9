/*
 * Describes one insight event. Each property maps to the JSON key named in its annotation, and
 * only positions may be null.
 */
package com.belvarex.search.analytics.algoliasearch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClickAnalyticsRequestItem(
    @Json(name = "eventType") val eventType: String,
    @Json(name = "eventName") val eventName: String,
    @Json(name = "objectIDs") val objectIDs: List<String>,
    @Json(name = "queryID") val queryID: String,
    @Json(name = "positions") val positions: List<Int>?,
    @Json(name = "index") val index: String
)
