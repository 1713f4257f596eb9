/*
 * Sits between presentation and data, forwarding the request parameters unchanged to the
 * repository and returning its results, so paging and query defaults come only from
 * BrowseRestaurantsQueryParams.
 */
package com.belvarex.food.browse.browsecategory.domain.usecase

import com.belvarex.food.browse.browsecategory.data.BrowseCategoryRepository
import com.belvarex.food.browse.browsecategory.data.BrowseRestaurantsQueryParams
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.BrowseFoodResult

class BrowseCategoryUseCase(private val repository: BrowseCategoryRepository) {
    suspend fun getBrowseCategoryRestaurantsOptions(bundle: BrowseRestaurantsQueryParams): SearchResults<BrowseFoodResult> {
        return repository.getBrowseCategoryRestaurantsOptions(bundle)
    }
}
