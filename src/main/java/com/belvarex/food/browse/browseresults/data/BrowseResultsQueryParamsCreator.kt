/*
 * Builds BrowseResultsQueryParams for the two ways into browse results: a points-range item or a
 * restaurant. A points item carries no brand, so the query gets the general restaurant facet
 * filter. A restaurant entry sets its brand id and uses whatever range the caller passes.
 */
package com.belvarex.food.browse.browseresults.data

import androidx.annotation.StringRes
import com.belvarex.food.points.model.PointsRange
import com.belvarex.search.util.GenericSearchPaginationData

object BrowseResultsQueryParamsCreator {
    /**
     * The range is looked up from the resource id through PointsFilter.from. An id that matches no
     * filter leaves pointsRange null.
     */
    fun createForSmartPoint(
        @StringRes smartPointResId: Int,
        paginationData: GenericSearchPaginationData,
        rawQuery: String
    ): BrowseResultsQueryParams {
        return BrowseResultsQueryParams(
            restaurantBrandId = null,
            pointsRange = PointsFilter.from(smartPointResId)?.range,
            rawQuery = rawQuery,
            paginationData = paginationData
        )
    }

    /**
     * The brand id is non-null here, so facetFilters always narrows the search to that brand.
     */
    fun createForRestaurant(
        restaurantBrandId: String,
        paginationData: GenericSearchPaginationData,
        rawQuery: String,
        pointsRange: PointsRange?
    ): BrowseResultsQueryParams {
        return BrowseResultsQueryParams(
            restaurantBrandId = restaurantBrandId,
            pointsRange = pointsRange,
            rawQuery = rawQuery,
            paginationData = paginationData
        )
    }
}
