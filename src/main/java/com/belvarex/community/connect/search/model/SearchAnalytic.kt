/*
 * Analytics metadata for one search query, read from JSON through a Moshi-generated adapter.
 */
package com.belvarex.community.connect.search.model

import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so keys missing from the JSON leave the property null instead of
 * failing.
 */
@JsonClass(generateAdapter = true)
data class SearchAnalytic(
    val indexName: String? = null,
    val query: String? = null,
    val parsedQuery: String? = null,
    val totalPages: Int? = null,
    val totalResults: Int? = null,
    val resultsPerPage: Int? = null,
    val page: Int? = null,
    val processingTimeMs: Int? = null,
    val queryId: String? = null,
    val searchParamString: String? = null
)
