/*
 * Holds paging figures of a search; only resultsPerPage is publicly readable.
 */
package com.belvarex.food.tracking.search.presentation

data class SearchPerformedResult(val resultsPerPage: Int, private val totalPages: Int, private val totalResults: Int)
