/*
 * Declares a Retrofit GET that searches a named index and returns paged SearchAlgoliaHit results,
 * plus a generic callback that receives either data or an error code with an optional body.
 */
package com.belvarex.community.connect.suggestion.network

import com.belvarex.community.connect.suggestion.model.SearchAlgoliaHit
import com.belvarex.foundation.model.search.SearchResults
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CMXService {
    /**
     * Retrofit leaves out any query parameter whose argument is null, so only cmxIndex is always
     * sent.
     */
    @GET("/api/v2/search/generic")
    fun getAlgoliaSearch(
        @Query("cmxIndex") cmxIndex: String,
        @Query("query") query: String?,
        @Query("page") page: Int?,
        @Query("facetFilters") facetFilters: String?,
        @Query("analyticsTags") analyticsTag: String?
    ): Call<SearchResults<SearchAlgoliaHit>>

    interface CallBack<T> {
        fun success(data: T)
        fun failure(errorCode: Int, errorBody: ResponseBody?)
    }
}
