/*
 * Wraps restaurant browse search results in a single value the use case returns.
 */
package com.belvarex.food.browse.browseresults.domain.model

import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.BrowseFoodResult

data class BrowseResultsUseCaseResult(
    val searchResult: SearchResults<BrowseFoodResult>
)
