/*
 * Holds the inputs for one browse results search and derives the facet filter and query text once,
 * at construction. A brand id narrows results to that brand. Without one, the general restaurant
 * filter is used.
 */
package com.belvarex.food.browse.browseresults.data

import com.belvarex.food.points.model.PointsRange
import com.belvarex.search.util.GenericSearchPaginationData

data class BrowseResultsQueryParams(
    private val restaurantBrandId: String?,
    val pointsRange: PointsRange?,
    val paginationData: GenericSearchPaginationData,
    private val rawQuery: String
) {
    val facetFilters = constructFacetFilters(restaurantBrandId)
    /**
     * An empty raw query becomes "*", so the search gets a non-empty query string.
     */
    val query = if (rawQuery.isEmpty()) "*" else rawQuery

    companion object {
        /**
         * For example, brand id "42" yields [["restaurant.brandId:42"]].
         */
        fun constructFacetFilters(restaurantBrandId: String?): String {
            return if (restaurantBrandId != null) {
                "[[\"restaurant.brandId:${restaurantBrandId}\"]]"
            } else "[[\"type:Restaurant\"], [\"restaurant.brandId:-0\"]]"
        }
    }
}
