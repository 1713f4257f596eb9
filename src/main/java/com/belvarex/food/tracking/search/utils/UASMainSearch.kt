/*
 * Builds search analytics events and, in two methods, sends them to a search session. Search
 * results and hits, with their ranking data, become Performed, Click and Conversion events.
 * Missing strings default to empty and missing numbers to zero. Source type and ranking info go
 * through the shared mapper objects. trackSearchPerformed and onSearchRecipeItemClicked call track
 * themselves, while onSearchPerformed and onTrackRecipeSearchItem only return the event for the
 * caller to track.
 */
package com.belvarex.food.tracking.search.utils

import com.belvarex.analytics.AnalyticsSession
import com.belvarex.food.tracking.search.data.mapper.FoodSearchTypeAnalyticsMapper
import com.belvarex.food.tracking.search.data.mapper.RankingInfoToAnalyticsSessionRankingInfoMapper
import com.belvarex.foundation.model.search.SearchAnalytic
import com.belvarex.search.model.SearchFood

class UASMainSearch() {

    /**
     * With a null session the safe call skips both building and tracking the event, and the method
     * returns null.
     */
    fun trackSearchPerformed(
        analytics: SearchAnalytic,
        searchSession: AnalyticsSession<AnalyticsSession.Type.Search.Event>?,
        searchType: String
    ) = searchSession?.track(onSearchPerformed(analytics, searchType))

    fun onSearchRecipeItemClicked(
        searchFood: SearchFood,
        searchSession: AnalyticsSession<AnalyticsSession.Type.Search.Event>,
        queryId: String,
        position: Int,
        positionOnPage: Int,
        indexName: String
    ) {
        // A missing object ID is sent as an empty string, and the event is still tracked.
        val objectId = searchFood.objectID ?: ""
        // The page is derived from the overall position with the default of 10 hits per page,
        // unlike onTrackRecipeSearchItem, where the caller supplies it.
        val pageNumber: Int = getCurrentPage(position)
        val rankingInfo = RankingInfoToAnalyticsSessionRankingInfoMapper(searchFood._rankingInfo)
        searchSession.track(
            AnalyticsSession.Type.Search.Event.Action.Click(
                indexName = indexName,
                queryId = queryId,
                objectId = objectId,
                overallPosition = position,
                positionOnPage = positionOnPage,
                pageNumber = pageNumber,
                rankingInfo = rankingInfo,
                resultId = searchFood._id,
                sourceType = FoodSearchTypeAnalyticsMapper(searchFood.sourceType)
            )
        )
    }

    /**
     * Only builds the Conversion event; nothing is recorded until the caller passes it to a
     * session.
     */
    fun onTrackRecipeSearchItem(
        searchFood: SearchFood,
        indexName: String,
        position: Int,
        positionOnPage: Int,
        pageNumber: Int,
        queryId: String
    ): AnalyticsSession.Type.Search.Event.Action.Conversion {
        val objectId = searchFood.objectID ?: ""
        val rankingInfo = RankingInfoToAnalyticsSessionRankingInfoMapper(searchFood._rankingInfo)
        return AnalyticsSession.Type.Search.Event.Action.Conversion(
            indexName = indexName,
            queryId = queryId,
            objectId = objectId,
            overallPosition = position,
            positionOnPage = positionOnPage,
            pageNumber = pageNumber,
            rankingInfo = rankingInfo,
            resultId = searchFood._id,
            sourceType = FoodSearchTypeAnalyticsMapper(searchFood.sourceType)
        )
    }

    // region Search Events

    fun onSearchPerformed(
        analytics: SearchAnalytic,
        searchType: String
    ): AnalyticsSession.Type.Search.Event.Performed {
        // Each nullable field of the analytic falls back to an empty string or 0, so the Performed
        // event always carries non-null values.
        val index = analytics.indexName ?: ""
        val pageNumber = analytics.page ?: 0
        val queryId = analytics.queryId ?: ""
        val time = analytics.processingTimeMs ?: 0
        val searchParams = analytics.searchParamString ?: ""
        val query = analytics.query ?: ""
        val parsedQuery = analytics.parsedQuery ?: ""
        val totalPages = analytics.totalPages ?: 0
        val totalResults = analytics.totalResults ?: 0
        val searchId = analytics.searchId ?: ""
        val resultsPerPage = analytics.resultsPerPage ?: 0
        return AnalyticsSession.Type.Search.Event.Performed(
            searchType = searchType,
            indexName = index,
            query = query,
            parsedQuery = parsedQuery,
            totalPages = totalPages,
            totalResults = totalResults,
            resultsPerPage = resultsPerPage,
            page = pageNumber,
            processingTimeMs = time,
            queryId = queryId,
            searchId = searchId,
            searchParamString = searchParams
        )
    }

    /**
     * Maps an overall position to a page index, where the first page covers positions up to 10 and
     * later pages hold hitsPerPage each, rounding up. For example, 25 gives (25-10)/10+1 = 2 and
     * 30 gives 20/10 = 2.
     */
    private fun getCurrentPage(
        actualPosition: Int,
        hitsPerPage: Int = 10
    ): Int {
        return when {
            actualPosition <= 10 -> 0
            // Positions 11 to 19 land on page 1, and these fixed bounds ignore hitsPerPage.
            // Position 20 also reaches page 1, through the else branch as 10/10.
            actualPosition > 10 && actualPosition < 20 -> 1
            else -> {
                // An exact multiple of hitsPerPage past the first 10 stays on the lower page, and
                // any remainder adds one, which makes this ceiling division.
                if ((actualPosition - 10).rem(hitsPerPage) == 0) {
                    /* current position is not in the top 10 results; the rest of the positions
                       are paged by the number of hits per page */
                    (actualPosition - 10) / hitsPerPage
                } else {
                    (actualPosition - 10) / hitsPerPage + 1
                }
            }
        }
    }

    // endregion
}
