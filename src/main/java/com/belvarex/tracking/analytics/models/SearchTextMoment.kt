/*
 * Holds one search-text event; every field has a default, so any JSON key may be absent.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchTextMoment(
        val date: String = "",
        val clearEvent: Boolean = false,
        val searchText: String = ""
)
