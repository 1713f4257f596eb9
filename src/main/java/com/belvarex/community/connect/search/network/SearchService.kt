/*
 * Declares the Retrofit endpoint for the generic search: one suspend call that issues a GET
 * request and returns the parsed Search result.
 */
package com.belvarex.community.connect.search.network

import com.belvarex.community.connect.search.model.Search
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {
    /**
     * Retrofit leaves a null query or analyticsTag out of the URL, so callers can pass null to
     * skip those parameters.
     */
    @GET("/api/v2/search/generic")
    suspend fun getAlgoliaSearchResults(
        @Query("cmxIndex") cmxIndex: String,
        @Query("query") query: String?,
        @Query("attributesToRetrieve") attributes: String,
        @Query("page") page: Int,
        @Query("analyticsTags") analyticsTag: String?
    ): Search
}
