package com.belvarex.e2etrackingflow.presentation

/**
 * Stores result paging information for search analytics.
 */
data class SearchAnalyticsResult(
    val resultsPerPage: Int = 0,
    val totalPages: Int = 0,
    val totalResults: Int = 0
)
