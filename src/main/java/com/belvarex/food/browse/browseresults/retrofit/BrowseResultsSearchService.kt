/*
 * Declares the Retrofit GET call for food search. The API version fills the path segment, the map
 * supplies the query parameters, and the response is parsed into SearchResults of
 * BrowseFoodResult.
 */
package com.belvarex.food.browse.browseresults.retrofit

import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.BrowseFoodResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface BrowseResultsSearchService {
    @GET("/api/{apiVersion}/search/foods")
    suspend fun getBrowseFoodResults(
        @Path("apiVersion") apiVersion: String,
        @QueryMap queries: Map<String, String>
    ): SearchResults<BrowseFoodResult>

}
