/*
 * Suspend contract for browse results searches. Each call takes one BrowseResultsQueryParams and
 * returns one page of BrowseFoodResult.
 */
package com.belvarex.food.browse.browseresults.data

import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.BrowseFoodResult

interface BrowseResultsRepository {
    suspend fun getBrowsePointsItems(
        bundle: BrowseResultsQueryParams
    ): SearchResults<BrowseFoodResult>

    suspend fun getBrowseResultsRestaurantItems(
        bundle: BrowseResultsQueryParams
    ): SearchResults<BrowseFoodResult>

    /**
     * Uses the same parameter type as the other searches, so callers build it with
     * BrowseResultsQueryParamsCreator.
     */
    suspend fun getRecentlyTrackedFood(
        bundle: BrowseResultsQueryParams
    ): SearchResults<BrowseFoodResult>
}
