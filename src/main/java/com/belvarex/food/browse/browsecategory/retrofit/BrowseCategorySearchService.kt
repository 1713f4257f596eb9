/*
 * Retrofit interface for the versioned generic search endpoint. The ApiVersion value fills the
 * {apiVersion} path segment, and each query map entry becomes a query parameter.
 * @JvmSuppressWildcards keeps the Map parameter's String types free of wildcards for Retrofit's
 * reflection.
 */
package com.belvarex.food.browse.browsecategory.retrofit

import com.squareup.moshi.JsonClass
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.BrowseFoodResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface BrowseCategorySearchService {
    @JsonClass(generateAdapter = false)
    enum class ApiVersion {
        V3
    }

    @GET("/api/{apiVersion}/search/generic")
    suspend fun getBrowseFoodResults(
        @Path("apiVersion") apiVersion: ApiVersion,
        @QueryMap queries: Map<String, String>
    ): SearchResults<BrowseFoodResult>
}
