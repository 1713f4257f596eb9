package com.belvarex.mole.api.model.search

import kotlinx.serialization.Serializable

/**
 * Model that represents a response from search api request.
 */
@Serializable
data class SearchResultsResponse(
        val results: SearchResultList = SearchResultList(),
        val query: String = "",
        val page: Int = 0,
        val itemsPerRow: Int? = null,
        val indexName: String? = null,
        val parsedQuery: String? = null,
        val totalPages: Int? = null,
        val totalResults: Int? = null,
        val resultsPerPage: Int? = null,
        val processingTimeMs: Int? = null,
        val queryId: String? = null,
        val searchParamString: String? = null,
        val searchId: String? = null,
        val segmentType: String? = null
)
