/*
 * Implements the repository by passing the query parameters straight to the search client, with no
 * caching, mapping or error handling of its own, so client failures reach the caller unchanged.
 */
package com.belvarex.food.browse.browsecategory.data

import com.belvarex.food.browse.browsecategory.retrofit.BrowseCategorySearchClient
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.BrowseFoodResult

class BrowseCategoryRepositoryImpl(
        private val client: BrowseCategorySearchClient
) : BrowseCategoryRepository {

    override suspend fun getBrowseCategoryRestaurantsOptions(bundle: BrowseRestaurantsQueryParams): SearchResults<BrowseFoodResult> {
        return client.getBrowseRestaurantResultsNew(bundle)
    }
}
