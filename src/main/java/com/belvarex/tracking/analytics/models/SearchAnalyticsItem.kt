package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonClass

/**
 * Shared type for the search tracking logs
 */

@JsonClass(generateAdapter = false)
sealed class SearchAnalyticsItem {
    abstract val type: String
    abstract val searchPosition: Int
    abstract val searchTerm: String
    abstract val timeStamp: String
}
