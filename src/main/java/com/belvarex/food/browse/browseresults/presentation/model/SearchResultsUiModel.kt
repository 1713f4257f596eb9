/*
 * Wraps browse food search results with a privately held flag that marks whether they came from a
 * refresh.
 */
package com.belvarex.food.browse.browseresults.presentation.model

import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.BrowseFoodResult

data class SearchResultsUiModel(
    val results: SearchResults<BrowseFoodResult>,
    private val isRefresh: Boolean = false
)
