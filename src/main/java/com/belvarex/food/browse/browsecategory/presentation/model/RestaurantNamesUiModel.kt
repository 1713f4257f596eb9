/*
 * Bundles one page of browse search results with flags for whether it replaces the list and
 * whether more pages follow.
 */
package com.belvarex.food.browse.browsecategory.presentation.model

import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.BrowseFoodResult

data class RestaurantNamesUiModel(
    val restaurants: SearchResults<BrowseFoodResult>,
    val isRefresh: Boolean,
    val hasMore: Boolean,
) {
}
