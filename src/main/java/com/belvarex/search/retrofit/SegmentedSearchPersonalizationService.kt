/*
 * Declares the Retrofit endpoints for popular search recommendations and segmented search results.
 * Each endpoint has an RxJava Single variant and a suspend variant on the same path. Callers pick
 * one variant to match their threading model. The Rx segments call takes a ProxyRetrofitQueryMap,
 * while the suspend variant takes a plain Map.
 */
package com.belvarex.search.retrofit

import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.ProxyRetrofitQueryMap
import com.belvarex.search.model.SearchFood
import com.belvarex.search.model.SegmentedSearchResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SegmentedSearchPersonalizationService {

    @GET("/api/v1/cmx-search/search-recommendations")
    fun getPopularSearchRecommendationsRx(
        @Query("limit") limit: Long?
    ): Single<SearchResults<SearchFood>>

    @GET("/api/v1/cmx-search/search-recommendations")
    suspend fun getPopularSearchRecommendations(
        @Query("limit") limit: Long?
    ): SearchResults<SearchFood>

    @GET("/api/v1/cmx-search/segments")
    fun getSearchResultsWithSegmentedSearchPersonalizationRx(
        @QueryMap queries: ProxyRetrofitQueryMap
    ): Single<SegmentedSearchResult>

    @GET("/api/v1/cmx-search/segments")
    suspend fun getSearchResultsWithSegmentedSearchPersonalization(
        @QueryMap queries: Map<String, String>
    ): SegmentedSearchResult
}
