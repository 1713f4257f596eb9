/*
 * Declares the suspend contract for fetching browse-restaurant search results for the given query
 * parameters.
 */
package com.belvarex.food.browse.browsecategory.data

import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.BrowseFoodResult

interface BrowseCategoryRepository {
    suspend fun getBrowseCategoryRestaurantsOptions(bundle: BrowseRestaurantsQueryParams): SearchResults<BrowseFoodResult>
}
