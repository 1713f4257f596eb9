/*
 * Runs an activity search through the search client and pins every call to the personal CMX config
 * and a fixed version tag, so only the query text varies.
 */
package com.belvarex.activitysearch.domain

import com.belvarex.activitysearch.models.UnifiedSegmentedSearchResults
import com.belvarex.activitysearch.network.SearchClient
import com.belvarex.foundation.model.search.CmxConfig

internal class ActivitySearchUseCase constructor(
    private val searchClient: SearchClient
) : SearchUseCase {

    override suspend fun search(queryText: String): UnifiedSegmentedSearchResults {
        return searchClient.getUnifiedSegmentedSearchResults(
            queryText, 0, cmxConfig, "version:4"
        )
    }

    companion object {
        private val cmxConfig = CmxConfig.PERSONAL
    }
}
