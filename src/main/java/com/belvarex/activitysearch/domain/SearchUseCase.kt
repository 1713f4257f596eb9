/*
 * Abstraction for running a text query that returns segmented search results.
 */
package com.belvarex.activitysearch.domain

import com.belvarex.activitysearch.models.UnifiedSegmentedSearchResults

interface SearchUseCase {
    suspend fun search(queryText: String): UnifiedSegmentedSearchResults
}
