/*
 * Implements BrowseResultsRepository by handing each request unchanged to
 * BrowseResultsSearchClient. It adds no caching, mapping or error handling, so failures from the
 * client reach the caller as thrown. Each repository method calls exactly one client method.
 */
package com.belvarex.food.browse.browseresults.data

import com.belvarex.food.browse.browseresults.retrofit.BrowseResultsSearchClient
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.BrowseFoodResult

class BrowseResultsRepositoryImpl(
    private val client: BrowseResultsSearchClient,
): BrowseResultsRepository {
    override suspend fun getBrowsePointsItems(bundle: BrowseResultsQueryParams): SearchResults<BrowseFoodResult> {
        return client.getBrowsePointsResults(bundle)
    }

    /**
     * Restaurant items go to getBrowseRestaurantResults on this client, not to
     * BrowseCategorySearchClient.
     */
    override suspend fun getBrowseResultsRestaurantItems(bundle: BrowseResultsQueryParams): SearchResults<BrowseFoodResult> {
        return client.getBrowseRestaurantResults(bundle)
    }

    override suspend fun getRecentlyTrackedFood(bundle: BrowseResultsQueryParams): SearchResults<BrowseFoodResult> {
        return client.getRecentlyTrackedFood(bundle)
    }
}
