/*
 * Holds the event list that is posted as one JSON object under the key events.
 */
package com.belvarex.search.analytics.algoliasearch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClickAnalyticsRequest(
    @Json(name = "events") val events: List<ClickAnalyticsRequestItem>
)
