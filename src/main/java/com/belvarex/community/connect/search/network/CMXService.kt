/*
 * Retrofit interface for one generic search endpoint, with two request shapes that both decode
 * into SearchAlgolia. It also holds a callback type that SearchClient uses to report asynchronous
 * results.
 */
package com.belvarex.community.connect.search.network

import com.belvarex.community.connect.search.model.SearchAlgolia

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CMXService {

    /**
     * Retrofit leaves out any query parameter whose value is null, so a null page or facetFilters
     * is simply not sent.
     */
    @GET("/api/v2/search/generic")
    fun getAlgoliaSearch(
        @Query("cmxIndex" ) cmxIndex: String,
        @Query("query" ) query: String?,
        @Query("page" ) page: Int?,
        @Query("facetFilters") facetFilters: String?,
        @Query("analyticsTags") analyticsTag: String
    ): Call<SearchAlgolia>

    /**
     * Same endpoint, but it also names the attributes to return and requires a Long page.
     */
    @GET("/api/v2/search/generic")
    fun getAlgoliaSearchResults(
        @Query("cmxIndex" ) cmxIndex: String,
        @Query("query" ) query: String?,
        @Query("attributesToRetrieve" ) attributes: String,
        @Query("page" ) page: Long,
        @Query("analyticsTags") analyticsTag: String
    ): Call<SearchAlgolia>

    /**
     * SearchClient calls exactly one of these per request, passing an HTTP status code on failure
     * or 0 when no response arrived.
     */
    interface CallBack<T> {
        fun failure(errorCode: Int, errorBody: ResponseBody?)
        fun success( data: T?)

    }

    companion object {}


}
