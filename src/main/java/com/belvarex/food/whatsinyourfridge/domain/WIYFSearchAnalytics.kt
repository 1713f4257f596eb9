/*
 * Turns recipe search results and result clicks into search-session analytics events. trackSearch
 * builds a Performed event from a RecipeRankerResponse and tracks it on the session passed in.
 * trackAction builds a Click event and tracks it on the session carried inside
 * WIYFSearchClickAnalytics.
 */
package com.belvarex.food.whatsinyourfridge.domain

import com.belvarex.analytics.AnalyticsSession
import com.belvarex.analytics.AnalyticsSession.Type.Search
import com.belvarex.analytics.AnalyticsSession.Type.Search.Event
import com.belvarex.analytics.AnalyticsSession.Type.Search.Event.Action.Click
import com.belvarex.analytics.AnalyticsSession.Type.Search.Event.Performed
import com.belvarex.food.whatsinyourfridge.model.RecipeRankerResponse

class WIYFSearchAnalytics() {

    fun trackSearch(recipeResponse: RecipeRankerResponse, searchSession: AnalyticsSession<Search.Event>) {
        val event = onSearchPerformed(recipeResponse)
        searchSession.track(event)
    }

    fun trackAction(searchClickAnalytics: WIYFSearchClickAnalytics) {
        searchClickAnalytics.searchSession.track(onSearchItemClick(searchClickAnalytics))
    }

    /**
     * Copies the index name, result count, processing time, query id and search parameters from
     * the response; every other argument is a fixed value, so it is the same for every search.
     */
    fun onSearchPerformed(recipeResponse: RecipeRankerResponse): Performed =
        Performed(
            "wiyf",
            recipeResponse.indexName,
            "",
            "",
            1,
            recipeResponse.recipes.size,
            50,
            0,
            recipeResponse.processingTimeMS.toInt(),
            recipeResponse.queryId,
            null,
            recipeResponse.searchParamString
        )

    /**
     * Adds one to both positions before tracking, so a result at overallPosition 0 and
     * positionOnPage 4 is sent as 1 and 5.
     */
    private fun onSearchItemClick(searchClickAnalytics: WIYFSearchClickAnalytics): Event.Action.Click {
        return Click(
            searchClickAnalytics.indexName,
            searchClickAnalytics.queryId,
            searchClickAnalytics.objectId,
            searchClickAnalytics.overallPosition + 1,
            searchClickAnalytics.positionOnPage + 1,
            0,
            null,
            null,
            null
        )
    }
}
