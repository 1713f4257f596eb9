/*
 * Holds the paging window and query text for a browse-restaurant search, with defaults for both.
 */
package com.belvarex.food.browse.browsecategory.data

import com.belvarex.search.util.GenericSearchPaginationData

data class BrowseRestaurantsQueryParams(
        val pagingData: GenericSearchPaginationData.Page = GenericSearchPaginationData.Page(0, 20),
        val query: String = "*"
)
